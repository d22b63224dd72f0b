/*
 * Stand-in for the app's REST server, which can't be had. It runs in-process (test scope) on a free
 * localhost port, keeps everything in memory (passwords too, as typed) and does the real work: users
 * with a token, campaigns with gas prices, leaks, photo upload (multipart, bytes kept and served back
 * under root-relative paths), ranking, reset password, language, account deletion, last_sync_ts.
 * Built on the JDK's com.sun.net.httpserver and Jackson; the JSON keys match the app's models.
 *
 * Java API (tests, same JVM):
 *   LeakServer s = LeakServer.start();   // localhost, free port
 *   s.baseUrl()  -> "http://localhost:PORT"   (SERVER_URL; image paths are appended to it)
 *   s.apiUrl()   -> baseUrl() + "/api"         (API_URL)
 *   s.registerUser(email, password, firstname, lastname, nickname) -> User (id, authToken);
 *                                         same checks as POST /api/users (throws Refusal)
 *   s.users(), s.campaigns(), s.leaks()  -> snapshots of the stored objects (public fields)
 *   s.file(path)                         -> uploaded bytes by served path
 *   s.reset()  clears all data (ids keep increasing); the server lives as long as the JVM
 *
 * HTTP (prefix /api; "//" counts as "/"; auth = query params user_email & user_token, URL-decoded
 * ('+' is a space), or the same keys in the JSON body):
 *   POST   /api/auth/login {login (the e-mail),password,language} -> 200 User  | 401 code 3
 *   POST   /api/users {user:{email,password,firstname,lastname,language,nickname}}
 *                                                             -> 201 User      | 422 code 2
 *   POST   /api/auth/reset_password {email}                   -> 200 {message} | 404 code 4
 *   PUT    /api/users/update_language {user:{language}}       -> 200 User           (auth)
 *   DELETE /api/users/{id}  (only yourself)                   -> 204 | 404 code 4   (auth)
 *   GET    /api/users/ranking                                -> 200 {ranking:[...]} (auth)
 *   GET    /api/campaigns[?last_sync_ts=ms]                   -> 200 {campaigns:[...]} (auth)
 *   POST   /api/campaigns {campaign:{...,gas_prices_attributes:[{name,price}]}} -> 201 Campaign
 *   PUT    /api/campaigns/{id} {campaign:{visible}}           -> 200 Campaign        (auth)
 *   POST   /api/leaks {flat leak}  -> 201 Leak;  PUT /api/leaks/{id} -> 200 Leak;
 *   DELETE /api/leaks/{id} -> 204 (kept with deleted_at for incremental sync)          (auth)
 *   PUT    /api/leaks/{id}/upload_images multipart distant_image/close_image -> 200 Leak (auth)
 *   GET    /system/leaks/{id}/{distant|close}/{file}           -> the bytes (no auth)
 * User = {id,email,firstname,lastname,nickname,auth_token}; a leak's "editor" has no auth_token.
 * Refusals: non-2xx with {"code":n,"message":"..."}: 1 bad/missing token (401), 2 invalid or
 * missing input (422/400), 3 wrong login or password (401), 4 not found (404).
 * Null fields are left out (the app must never get "gas": null). Dates: 2024-01-02T03:04:05.000Z.
 */
package leakserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LeakServer {

    public static final class User {
        public int id;
        public String email, password, firstname, lastname, nickname, language, authToken;
    }

    public static final class Gas {
        public long id;
        public String name;
        public Double price;
    }

    public static final class Campaign {
        public long id;
        public int ownerId;
        public String name, metric, unity, devise;
        public Double kWh, hoursPerYear;
        public Boolean autoIncrement;
        public boolean visible = true;
        public int position;
        public Long createdAt, updatedAt;
        public final List<Gas> gasPrices = new ArrayList<>();
    }

    public static final class Leak {
        public int id, campaignId, editorId, position;
        public String labelNumber, localisation, sensor, note, distance;
        public Double dbuLevel;
        public Integer rmsValue, inspectionDuration, status;
        public boolean fixed;
        public Long gasPriceId;
        public Long createdAt, updatedAt, deletedAt, fixedDate, localisationDate;
        /** Served paths of the uploaded photos (original, medium and thumb are the same file). */
        public String closeImagePath, distantImagePath;
    }

    /** A refusal: answered with status and {"code","message"}; registerUser throws it too. */
    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status, code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Reply(int status, String contentType, byte[] body) {
    }

    private record Req(String method, String[] path, Map<String, String> query, String contentType, byte[] body) {
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Long, Campaign> campaigns = new LinkedHashMap<>();
    private final Map<Integer, Leak> leaks = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextUserId = 1, nextLeakId = 1;
    private long nextCampaignId = 1, nextGasId = 1, lastTime;

    private HttpServer http;

    private LeakServer() {
    }

    // ---------------------------------------------------------------------------------- Java API

    public static LeakServer start() {
        LeakServer server = new LeakServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the stand-in server", e);
        }
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "leakserver");
            t.setDaemon(true);
            return t;
        }));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return baseUrl() + "/api";
    }

    public synchronized void reset() {
        users.clear();
        campaigns.clear();
        leaks.clear();
        files.clear();
    }

    public synchronized User registerUser(String email, String password, String firstname, String lastname, String nickname) {
        ObjectNode user = MAPPER.createObjectNode()
                .put("email", email).put("password", password).put("firstname", firstname)
                .put("lastname", lastname).put("nickname", nickname);
        return signUp(user);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<Campaign> campaigns() {
        return new ArrayList<>(campaigns.values());
    }

    public synchronized List<Leak> leaks() {
        return new ArrayList<>(leaks.values());
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ------------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String[] segments = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            Req req = new Req(ex.getRequestMethod(), segments, query(ex.getRequestURI().getRawQuery()),
                    String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")),
                    ex.getRequestBody().readAllBytes());
            synchronized (this) {
                try {
                    reply = route(req);
                } catch (Refusal r) {
                    reply = json(r.status, MAPPER.createObjectNode().put("code", r.code).put("message", r.getMessage()));
                }
            }
        } catch (RuntimeException e) {
            reply = json(500, MAPPER.createObjectNode().put("code", 2).put("message", "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        if (reply.body() == null) {
            ex.sendResponseHeaders(reply.status(), -1);
        } else {
            ex.sendResponseHeaders(reply.status(), reply.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        ex.close();
    }

    private Reply route(Req r) {
        String[] p = r.path();
        String m = r.method();
        if (p.length >= 1 && p[0].equals("system") && m.equals("GET")) {
            byte[] bytes = files.get("/" + String.join("/", p));
            if (bytes == null) throw notFound("File");
            String type = URLConnection.guessContentTypeFromName(p[p.length - 1]);
            return new Reply(200, type != null ? type : "image/jpeg", bytes);
        }
        if (p.length < 2 || !p[0].equals("api")) throw notFound("Route");
        String what = p[1];
        String sub = p.length > 2 ? p[2] : null;
        String last = p.length > 3 ? p[3] : null;
        if (p.length > 4) throw notFound("Route");

        if (what.equals("auth") && "login".equals(sub) && last == null && m.equals("POST")) return login(r);
        if (what.equals("auth") && "reset_password".equals(sub) && last == null && m.equals("POST")) return resetPassword(r);
        if (what.equals("users") && sub == null && m.equals("POST"))
            return json(201, userJson(signUp(object(body(r), "user")), true));
        if (what.equals("users") && "update_language".equals(sub) && last == null && m.equals("PUT"))
            return updateLanguage(r, auth(r));
        if (what.equals("users") && "ranking".equals(sub) && last == null && m.equals("GET")) {
            auth(r);
            return ranking();
        }
        if (what.equals("users") && sub != null && last == null && m.equals("DELETE")) return deleteUser(auth(r), sub);
        if (what.equals("campaigns") && sub == null && m.equals("GET")) return listCampaigns(r, auth(r));
        if (what.equals("campaigns") && sub == null && m.equals("POST")) return createCampaign(r, auth(r));
        if (what.equals("campaigns") && sub != null && last == null && m.equals("PUT")) return updateCampaign(r, auth(r), sub);
        if (what.equals("leaks") && sub == null && m.equals("POST")) return saveLeak(r, auth(r), null);
        if (what.equals("leaks") && sub != null && last == null && m.equals("PUT")) return saveLeak(r, auth(r), sub);
        if (what.equals("leaks") && sub != null && last == null && m.equals("DELETE")) return deleteLeak(auth(r), sub);
        if (what.equals("leaks") && sub != null && "upload_images".equals(last) && m.equals("PUT"))
            return uploadImages(r, auth(r), sub);
        throw notFound("Route");
    }

    // ------------------------------------------------------------------------------------- users

    private User auth(Req r) {
        String email = r.query().get("user_email"), token = r.query().get("user_token");
        if (email == null || token == null) {
            JsonNode body = jsonOrNull(r);
            if (body != null && body.isObject()) {
                if (email == null) email = text(body, "user_email");
                if (token == null) token = text(body, "user_token");
            }
        }
        User user = email == null ? null : userByEmail(email);
        if (user == null || token == null || !token.equals(user.authToken))
            throw new Refusal(401, 1, "Your session is invalid or has expired. Please log in again.");
        return user;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private Reply login(Req r) {
        JsonNode body = body(r);
        String login = text(body, "login"), password = text(body, "password"), language = text(body, "language");
        if (blank(login) || blank(password)) throw new Refusal(422, 2, "Please enter your e-mail and password.");
        User user = userByEmail(login);
        if (user == null || !password.equals(user.password)) throw new Refusal(401, 3, "Invalid e-mail or password.");
        if (!blank(language)) user.language = language;
        return json(200, userJson(user, true));
    }

    private User signUp(JsonNode in) {
        String email = text(in, "email"), password = text(in, "password"), nickname = text(in, "nickname");
        String firstname = text(in, "firstname"), lastname = text(in, "lastname");
        if (blank(email) || blank(password) || blank(firstname) || blank(lastname) || blank(nickname))
            throw new Refusal(422, 2, "Please fill in e-mail, password, first name, last name and nickname.");
        email = email.trim();
        if (userByEmail(email) != null) throw new Refusal(422, 2, "This e-mail is already taken.");
        User user = new User();
        user.id = nextUserId++;
        user.email = email;
        user.password = password;
        user.firstname = firstname;
        user.lastname = lastname;
        user.nickname = nickname.trim();
        user.language = text(in, "language");
        user.authToken = token();
        users.put(user.id, user);
        return user;
    }

    private Reply resetPassword(Req r) {
        String email = text(body(r), "email");
        if (blank(email)) throw new Refusal(422, 2, "Please enter your e-mail.");
        User user = userByEmail(email);
        if (user == null) throw new Refusal(404, 4, "No account uses this e-mail.");
        return json(200, MAPPER.createObjectNode().put("message", "Instructions to reset your password were sent to " + user.email + "."));
    }

    private Reply updateLanguage(Req r, User user) {
        String language = text(object(body(r), "user"), "language");
        if (blank(language)) throw new Refusal(422, 2, "The language is missing.");
        user.language = language;
        return json(200, userJson(user, true));
    }

    private Reply deleteUser(User user, String id) {
        if (!id.equals(String.valueOf(user.id))) throw notFound("User");
        for (Campaign c : new ArrayList<>(campaigns.values())) {
            if (c.ownerId != user.id) continue;
            for (Leak l : leaksOf(c)) removeLeak(l);
            campaigns.remove(c.id);
        }
        users.remove(user.id);
        return new Reply(204, "application/json; charset=utf-8", null);
    }

    private Reply ranking() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Leak l : leaks.values()) if (l.deletedAt == null) counts.merge(l.editorId, 1, Integer::sum);
        List<User> ranked = new ArrayList<>(users.values()); // stable sort: ties stay in id order
        ranked.sort(Comparator.comparingInt((User u) -> counts.getOrDefault(u.id, 0)).reversed());
        ArrayNode list = MAPPER.createArrayNode();
        for (int i = 0; i < ranked.size(); i++) {
            list.addObject().put("nickname", ranked.get(i).nickname)
                    .put("number_leaks", counts.getOrDefault(ranked.get(i).id, 0)).put("rank", i + 1);
        }
        ObjectNode out = MAPPER.createObjectNode();
        out.set("ranking", list);
        return json(200, out);
    }

    // --------------------------------------------------------------------------------- campaigns

    private Reply listCampaigns(Req r, User user) {
        Long since = longOrNull(r.query().get("last_sync_ts"));
        long ts = since == null ? 0 : since;
        ArrayNode list = MAPPER.createArrayNode();
        for (Campaign c : campaigns.values()) {
            if (c.ownerId != user.id) continue;
            boolean changed = ts <= 0 || c.updatedAt >= ts;
            for (Leak l : leaksOf(c)) changed |= l.updatedAt >= ts;
            if (changed) list.add(campaignJson(c, ts));
        }
        ObjectNode out = MAPPER.createObjectNode();
        out.set("campaigns", list);
        return json(200, out);
    }

    private Reply createCampaign(Req r, User user) {
        JsonNode in = object(body(r), "campaign");
        if (blank(text(in, "name"))) throw new Refusal(422, 2, "The campaign name is missing.");
        Campaign c = new Campaign();
        c.id = nextCampaignId++;
        c.ownerId = user.id;
        int position = 0;
        for (Campaign o : campaigns.values()) if (o.ownerId == user.id) position = Math.max(position, o.position);
        c.position = position + 1;
        applyCampaign(c, in);
        JsonNode gases = in.get("gas_prices_attributes");
        if (gases != null && gases.isArray()) {
            for (JsonNode g : gases) {
                if (blank(text(g, "name"))) throw new Refusal(422, 2, "A gas price has no name.");
                Gas gas = new Gas();
                gas.id = nextGasId++;
                gas.name = text(g, "name");
                gas.price = dbl(g, "price");
                c.gasPrices.add(gas);
            }
        }
        c.createdAt = c.updatedAt = now();
        campaigns.put(c.id, c);
        return json(201, campaignJson(c, 0));
    }

    private Reply updateCampaign(Req r, User user, String id) {
        Campaign c = campaigns.get(longOrNull(id));
        if (c == null || c.ownerId != user.id) throw notFound("Campaign");
        JsonNode in = object(body(r), "campaign");
        if (in.has("visible")) c.visible = !Boolean.FALSE.equals(bool(in, "visible"));
        c.updatedAt = now();
        return json(200, campaignJson(c, 0));
    }

    private static void applyCampaign(Campaign c, JsonNode in) {
        if (in.has("name")) c.name = text(in, "name");
        if (in.has("kWh")) c.kWh = dbl(in, "kWh");
        if (in.has("hours_per_year")) c.hoursPerYear = dbl(in, "hours_per_year");
        if (in.has("metric")) c.metric = text(in, "metric");
        if (in.has("unity")) c.unity = text(in, "unity");
        if (in.has("devise")) c.devise = text(in, "devise");
        if (in.has("auto_increment")) c.autoIncrement = bool(in, "auto_increment");
    }

    private List<Leak> leaksOf(Campaign c) {
        List<Leak> list = new ArrayList<>();
        for (Leak l : leaks.values()) if (l.campaignId == c.id) list.add(l);
        return list;
    }

    // ------------------------------------------------------------------------------------- leaks

    private Leak ownLeak(User user, String id) {
        Leak l = leaks.get(intOrNull(id));
        Campaign c = l == null ? null : campaigns.get((long) l.campaignId);
        if (l == null || l.deletedAt != null || c == null || c.ownerId != user.id) throw notFound("Leak");
        return l;
    }

    private Reply saveLeak(Req r, User user, String id) {
        JsonNode in = body(r);
        Leak l = id == null ? new Leak() : ownLeak(user, id);
        Integer campaignId = in.has("campaign_id") ? integer(in, "campaign_id") : (id == null ? null : l.campaignId);
        if (campaignId == null) throw new Refusal(422, 2, "The leak has no campaign.");
        Campaign c = campaigns.get((long) campaignId);
        if (c == null || c.ownerId != user.id) throw notFound("Campaign");
        Long gasId = in.has("gas_price_id") ? lng(in, "gas_price_id") : l.gasPriceId;
        if (gasId != null && c.gasPrices.stream().noneMatch(g -> g.id == gasId))
            throw new Refusal(422, 2, "The gas price of this leak does not belong to its campaign.");
        long now = now();
        if (id == null) {
            l.id = nextLeakId++;
            l.editorId = user.id;
            int position = 0;
            for (Leak o : leaksOf(c)) position = Math.max(position, o.position);
            l.position = position + 1;
            l.createdAt = l.localisationDate = now;
            leaks.put(l.id, l);
        }
        l.campaignId = campaignId;
        l.gasPriceId = gasId;
        if (in.has("label_number")) l.labelNumber = text(in, "label_number");
        if (in.has("localisation")) l.localisation = text(in, "localisation");
        if (in.has("sensor")) l.sensor = text(in, "sensor");
        if (in.has("note")) l.note = text(in, "note");
        if (in.has("distance")) l.distance = text(in, "distance");
        if (in.has("dbu_level")) l.dbuLevel = dbl(in, "dbu_level");
        if (in.has("rms_value")) l.rmsValue = integer(in, "rms_value");
        if (in.has("inspection_duration")) l.inspectionDuration = integer(in, "inspection_duration");
        if (in.has("status")) l.status = integer(in, "status");
        if (in.has("fixed")) {
            boolean fixed = Boolean.TRUE.equals(bool(in, "fixed"));
            if (fixed && !l.fixed) l.fixedDate = now;
            if (!fixed) l.fixedDate = null;
            l.fixed = fixed;
        }
        l.updatedAt = now;
        return json(id == null ? 201 : 200, leakJson(l));
    }

    private Reply deleteLeak(User user, String id) {
        Leak l = ownLeak(user, id);
        l.deletedAt = l.updatedAt = now();
        files.remove(l.closeImagePath);
        files.remove(l.distantImagePath);
        return new Reply(204, "application/json; charset=utf-8", null);
    }

    private void removeLeak(Leak l) {
        files.remove(l.closeImagePath);
        files.remove(l.distantImagePath);
        leaks.remove(l.id);
    }

    private Reply uploadImages(Req r, User user, String id) {
        Leak l = ownLeak(user, id);
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(r.contentType());
        if (!r.contentType().startsWith("multipart/") || !b.find())
            throw new Refusal(400, 2, "Images must be sent as multipart/form-data.");
        String boundary = "--" + (b.group(1) != null ? b.group(1) : b.group(2));
        String s = new String(r.body(), StandardCharsets.ISO_8859_1); // one char per byte
        int stored = 0;
        for (int pos = s.indexOf(boundary); pos >= 0 && !s.startsWith("--", pos + boundary.length()); ) {
            int headersEnd = s.indexOf("\r\n\r\n", pos);
            int next = headersEnd < 0 ? -1 : s.indexOf("\r\n" + boundary, headersEnd + 4);
            if (next < 0) throw new Refusal(400, 2, "The multipart body is malformed.");
            String headers = s.substring(pos + boundary.length(), headersEnd);
            String name = group(headers, ";\\s*name=\"([^\"]*)\""), fileName = group(headers, ";\\s*filename=\"([^\"]*)\"");
            if ("distant_image".equals(name) || "close_image".equals(name)) {
                String kind = name.equals("distant_image") ? "distant" : "close";
                String safe = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                if (safe.isEmpty() || safe.startsWith(".")) safe = "image" + safe + ".jpg";
                String path = "/system/leaks/" + l.id + "/" + kind + "/" + safe;
                String old = kind.equals("distant") ? l.distantImagePath : l.closeImagePath;
                if (old != null) files.remove(old);
                files.put(path, Arrays.copyOfRange(r.body(), headersEnd + 4, next));
                if (kind.equals("distant")) l.distantImagePath = path;
                else l.closeImagePath = path;
                stored++;
            }
            pos = next + 2;
        }
        if (stored == 0) throw new Refusal(422, 2, "No distant_image or close_image was sent.");
        l.updatedAt = now();
        return json(200, leakJson(l));
    }

    // -------------------------------------------------------------------------------------- JSON

    private ObjectNode userJson(User u, boolean withToken) {
        ObjectNode o = MAPPER.createObjectNode().put("id", u.id);
        put(o, "email", u.email);
        put(o, "firstname", u.firstname);
        put(o, "lastname", u.lastname);
        put(o, "nickname", u.nickname);
        if (withToken) put(o, "auth_token", u.authToken);
        return o;
    }

    /** Leaks: the live ones, plus (incremental only) those deleted since {@code since}. */
    private ObjectNode campaignJson(Campaign c, long since) {
        ObjectNode o = MAPPER.createObjectNode().put("id", c.id);
        put(o, "name", c.name);
        put(o, "kWh", c.kWh);
        put(o, "hours_per_year", c.hoursPerYear);
        put(o, "metric", c.metric);
        put(o, "unity", c.unity);
        put(o, "devise", c.devise);
        put(o, "auto_increment", c.autoIncrement);
        o.put("position", c.position).put("visible", c.visible);
        date(o, "created_at", c.createdAt);
        date(o, "updated_at", c.updatedAt);
        ArrayNode gases = o.putArray("gas_prices");
        for (Gas g : c.gasPrices) {
            ObjectNode go = gases.addObject().put("id", g.id);
            put(go, "name", g.name);
            put(go, "price", g.price);
        }
        ArrayNode list = o.putArray("leaks");
        for (Leak l : leaksOf(c)) {
            if (l.deletedAt == null || (since > 0 && l.deletedAt >= since)) list.add(leakJson(l));
        }
        return o;
    }

    private ObjectNode leakJson(Leak l) {
        ObjectNode o = MAPPER.createObjectNode().put("id", l.id).put("campaign_id", l.campaignId);
        put(o, "label_number", l.labelNumber);
        put(o, "localisation", l.localisation);
        put(o, "sensor", l.sensor);
        put(o, "note", l.note);
        put(o, "distance", l.distance);
        put(o, "dbu_level", l.dbuLevel);
        put(o, "rms_value", l.rmsValue);
        put(o, "inspection_duration", l.inspectionDuration);
        o.put("fixed", l.fixed);
        put(o, "status", l.status);
        o.put("position", l.position);
        put(o, "gas_price_id", l.gasPriceId);
        date(o, "fixed_date", l.fixedDate);
        date(o, "localisation_date", l.localisationDate);
        date(o, "created_at", l.createdAt);
        date(o, "updated_at", l.updatedAt);
        date(o, "deleted_at", l.deletedAt);
        image(o, "close_image", l.closeImagePath);
        image(o, "distant_image", l.distantImagePath);
        User editor = users.get(l.editorId);
        if (editor != null) o.set("editor", userJson(editor, false));
        return o;
    }

    private static void image(ObjectNode o, String key, String path) {
        if (path != null) o.putObject(key).put("original_path", path).put("medium_path", path).put("thumb_path", path);
    }

    private static void put(ObjectNode o, String key, Object value) {
        if (value != null) o.set(key, MAPPER.valueToTree(value));
    }

    private static void date(ObjectNode o, String key, Long ms) {
        if (ms != null) o.put(key, ISO.format(Instant.ofEpochMilli(ms)));
    }

    private static Reply json(int status, JsonNode node) {
        try {
            return new Reply(status, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(node));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonNode jsonOrNull(Req r) {
        try {
            return r.body().length == 0 || r.contentType().startsWith("multipart/") ? null : MAPPER.readTree(r.body());
        } catch (IOException e) {
            return null;
        }
    }

    private static JsonNode body(Req r) {
        JsonNode node = jsonOrNull(r);
        if (node == null || !node.isObject()) throw new Refusal(400, 2, "The request needs a JSON object body.");
        return node;
    }

    private static JsonNode object(JsonNode in, String key) {
        JsonNode node = in.get(key);
        if (node == null || !node.isObject()) throw new Refusal(422, 2, "The request has no \"" + key + "\" object.");
        return node;
    }

    private static String text(JsonNode o, String key) {
        JsonNode n = o.get(key);
        return n == null || n.isNull() ? null : n.asText();
    }

    private static Double dbl(JsonNode o, String key) {
        String t = text(o, key);
        try {
            return t == null || t.isBlank() ? null : Double.valueOf(t.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(422, 2, "\"" + key + "\" is not a number.");
        }
    }

    private static Integer integer(JsonNode o, String key) {
        Double d = dbl(o, key);
        return d == null ? null : d.intValue();
    }

    private static Long lng(JsonNode o, String key) {
        Double d = dbl(o, key);
        return d == null ? null : d.longValue();
    }

    /** true/false, 1/0 or their text forms. */
    private static Boolean bool(JsonNode o, String key) {
        String t = text(o, key);
        return t == null ? null : t.equals("true") || t.equals("1");
    }

    // ----------------------------------------------------------------------------------- helpers

    /** Query parameters, decoded as a web server does: %XX escapes, and '+' for a space. */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            int hi = i + 2 < bytes.length && bytes[i] == '%' ? Character.digit(bytes[i + 1], 16) : -1;
            int lo = hi < 0 ? -1 : Character.digit(bytes[i + 2], 16);
            if (lo >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(bytes[i] == '+' ? ' ' : bytes[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static Integer intOrNull(String s) {
        Long l = longOrNull(s);
        return l == null || l != l.intValue() ? null : l.intValue();
    }

    private static Long longOrNull(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static Refusal notFound(String what) {
        return new Refusal(404, 4, what + " not found.");
    }

    /** Milliseconds, strictly increasing so every change bumps updated_at. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static String token() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}

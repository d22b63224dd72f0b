/*
 * Wraps one OkHttp client for the reporting server and runs the offline sync. Each endpoint method
 * builds a JSON body or a query path, hands it to postJsonObject, putJsonObject, get, deleteAsync
 * or postImages, and enqueues the result with the caller's ResponseCallback. Those helpers resolve
 * the path with generateUrl and create the call through newCall. syncAll runs four stages in a
 * fixed order: unsent campaigns, unsent leaks, pending images, then a campaign fetch. Each stage
 * walks its list one item at a time, starting the next request only from the previous response,
 * and collects the ids of local rows to delete once the stage ends.
 */
package com.melnorix.leakreporter.network;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.AppConstants;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.interfaces.ExecutorTaskCallback;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.models.User;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRetriever {
    private static final String TAG = "SLOKHttpClient";
    /**
     * Media type for every JSON body built in postJsonObject and putJsonObject.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on first getInstance call, so every caller shares the same mClient.
     */
    private static ApiRetriever instance;
    /**
     * Built once, when the single instance is constructed.
     */
    private OkHttpClient mClient = createOkHttpClient();

    public static ApiRetriever getInstance() {
        if (instance == null) {
            instance = new ApiRetriever();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return this.mClient;
    }

    private OkHttpClient createOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // All three timeouts are ten minutes, so a stalled request keeps its callback waiting
            // that long before it fails.
            builder.connectTimeout(600, TimeUnit.SECONDS);
            builder.readTimeout(600, TimeUnit.SECONDS);
            builder.writeTimeout(600, TimeUnit.SECONDS);
            // BODY level logs full request and response bodies, including the login and signup
            // JSON, but only when SDT.DEBUG is set.
            if (SDT.DEBUG) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }

            return builder.build();
        } catch (Exception e) {
            // Any builder failure becomes unchecked and surfaces when ApiRetriever is constructed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sent without user_email and user_token in the URL, because the user has no token before
     * logging in.
     */
    public void login(String email, String password, ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login", email);
            jsonObject.put("password", password);

            // A language is required: with none stored, no request is made and the callback gets
            // errorCode -4 with an empty message, with no onAnyResponse call.
            if (SharedPrefs.getInstance().getLanguage() == null || SharedPrefs.getInstance().getLanguage().isEmpty()) {
                callback.onFailure("", -4);
                return;
            } else {
                jsonObject.put("language", SharedPrefs.getInstance().getLanguage());
            }

            Call call = postJsonObject("auth/login", jsonObject, false);
            call.enqueue(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void signup(User user, final ResponseCallback callback) {
        JSONObject userJSONObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            userJSONObject.put("email", user.getEmail());
            userJSONObject.put("password", user.getPassword());
            userJSONObject.put("firstname", user.getFirstName());
            userJSONObject.put("lastname", user.getLastName());

            // Unlike login, a missing language only drops the field, and an empty string is still
            // sent.
            if (SharedPrefs.getInstance().getLanguage() != null) {
                userJSONObject.put("language", SharedPrefs.getInstance().getLanguage());
            }
            userJSONObject.put("nickname", user.getNickname());
            jsonObject.put("user", userJSONObject);

            Call call = postJsonObject("users", jsonObject, false);
            call.enqueue(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only changes since the last completed syncAll. For example, a stored value of 12345
     * gives "campaigns?last_sync_ts=12345", and get then appends the credentials with '&'. Zero or
     * less fetches the full list.
     */
    public void getCampaigns(final ResponseCallback callback) {
        long lastSyncDate = SharedPrefs.getInstance().getLastSyncDate();
        String url = "campaigns";
        if (lastSyncDate > 0) {
            url += "?last_sync_ts=" + lastSyncDate;
        }
        Call callCampaigns = get(url);
        callCampaigns.enqueue(callback);
    }

    public void postCampaign(Campaign campaign, List<Gas> cloneGas, ResponseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        JSONObject campaignJsonObject = new JSONObject();
        try {
            campaignJsonObject.put("name", campaign.getName());
            campaignJsonObject.put("kWh", campaign.getKWh());
            campaignJsonObject.put("hours_per_year", campaign.getHourPerYear());
            // The stored metric is the display title; the server expects the matching entry of
            // R.array.units at the same index.
            String metric = campaign.getMetric();
            //convert nice metric into server understandable metric
            if (metric.equals((SDT.context.getResources().getStringArray(R.array.units_title)[0]))) {
                // A title equal to units_title[0] is sent as units[0], and one equal to
                // units_title[1] as units[1]. Any other value is sent unchanged.
                metric = (SDT.context.getResources().getStringArray(R.array.units)[0]);
            } else if (metric.equals((SDT.context.getResources().getStringArray(R.array.units_title)[1]))) {
                metric = (SDT.context.getResources().getStringArray(R.array.units)[1]);
            }
            campaignJsonObject.put("metric", metric);
            campaignJsonObject.put("unity", campaign.getUnity());
            campaignJsonObject.put("devise", campaign.getDevise());
            campaignJsonObject.put("auto_increment", campaign.getAutoIncrement());

            JSONArray gasArray = new JSONArray();
            for (Gas gas : cloneGas) {
                JSONObject gasObject = new JSONObject();
                gasObject.put("name", gas.getName());
                gasObject.put("price", gas.getPrice());
                gasArray.put(gasObject);
            }
            // An empty gas list leaves out gas_prices_attributes entirely instead of sending an
            // empty array.
            if (gasArray.length() > 0) {
                campaignJsonObject.put("gas_prices_attributes", gasArray);
            }
            jsonObject.put("campaign", campaignJsonObject);

            Call call = postJsonObject("campaigns", jsonObject);
            call.enqueue(callback);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike login and signup, a JSON build failure is reported to the caller with
            // errorCode -1.
            callback.onFailure(e.getMessage(), -1);
        }
    }

    /**
     * Hides the campaign on the server by setting visible to false. The credentials go in the body
     * rather than the URL, and a null or empty email or token is left out.
     */
    public void closeCampaign(long campaignServerId, ResponseCallback callback) {
        try {
            JSONObject campaignJsonObject = new JSONObject();
            campaignJsonObject.put("visible", false);
            JSONObject postJSON = new JSONObject();
            postJSON.put("campaign", campaignJsonObject);

            String token = SharedPrefs.getInstance().getToken();
            String email = SharedPrefs.getInstance().getEmail();
            if (email != null && !email.isEmpty())
                postJSON.put("user_email", email);
            if (token != null && !token.isEmpty())
                postJSON.put("user_token", token);

            Call call = putJsonObject("campaigns/" + campaignServerId, postJSON, false);
            call.enqueue(callback);
        } catch (JSONException ignored) {
        }
    }

    public void postLeak(Leak leak, ResponseCallback callback) {
        JSONObject jsonObject = leak.getLeakJSONObject();
        if (jsonObject != null) {
            // The local id is dropped so the server assigns its own; local-only leaks carry
            // negative ids, as syncLeakAtIndex shows.
            jsonObject.remove("id");
            // When getLeakJSONObject returns null, no request is made and the callback is never
            // called.
            postJsonObject("leaks", jsonObject).enqueue(callback);
        }
    }

    public void updateLanguage(final String newLanguage, ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", newLanguage);
            JSONObject postJSON = new JSONObject();
            postJSON.put("user", jsonObject);

            putJsonObject("users/update_language", postJSON).enqueue(callback);
        } catch (JSONException ignored) {

        }
    }

    /**
     * The body keeps its id, and the path uses the same id, which is the server's for leaks that
     * were already uploaded.
     */
    public void updateLeak(Leak leak, ResponseCallback callback) {
        JSONObject jsonObject = leak.getLeakJSONObject();
        if (jsonObject != null) {
            putJsonObject("leaks/" + leak.getId(), jsonObject).enqueue(callback);
        }
    }

    public void postLeakImage(UnsendImage unsendImage, ResponseCallback callback) {
        // At least one path must be set. postImages still returns null when neither file exists on
        // disk, and then nothing is enqueued.
        if (unsendImage != null && (unsendImage.getBigImagePath() != null || unsendImage.getCloseImagePath() != null)) {
            Call call = postImages("leaks/" + unsendImage.getLeakID() + "/upload_images", unsendImage.getBigImagePath(), unsendImage.getCloseImagePath());
            if (call != null)
                call.enqueue(callback);
        }
    }

    public void deleteLeak(Leak currentLeak, ResponseCallback callback) {
        if (currentLeak != null) {
            // An id of zero or less was never uploaded, so success (empty body, code 0) and
            // onAnyResponse are reported locally without a request. A null leak does nothing.
            if (currentLeak.getId() <= 0) {
                callback.onSuccess("", 0);
                callback.onAnyResponse();
            } else {
                deleteAsync("leaks/" + currentLeak.getId(), callback);
            }
        }
    }

    public void resetPassword(final String email, ResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", email);
            postJsonObject("/auth/reset_password", jsonObject).enqueue(callback);
        } catch (JSONException e) {
        }
    }

    public void rankings(ResponseCallback callback) {
        get("users/ranking").enqueue(callback);
    }

    public void syncAll(final MaterialDialog dialog, final ResponseCallback callback, final ExecutorTaskCallback taskCallback) {
        // Campaigns go first so that leaks still pointing at a local campaign id are re-pointed to
        // the server id before the leaks are uploaded.
        syncCampaignAtIndex(0, Campaign.getUnsendCampaign(), new ArrayList<Long>(), dialog, new RecursiveCallBack() {
            @Override
            public void finishRecursive(List<Long> updatedIDs) {
                List<Leak> unsendLeaks;

                for (Long idToDelete : updatedIDs) {
                    // These are local campaign rows whose server copy was saved during the stage.
                    RealmHelper.getInstance().deleteCammpaigForID(idToDelete);
                }
                // Read after the campaign stage, so the leaks already carry their new campaign
                // ids.
                unsendLeaks = Leak.getUnsendLeaks();
                syncLeakAtIndex(0, unsendLeaks, new ArrayList<Long>(), dialog, new RecursiveCallBack() {
                    @Override
                    public void finishRecursive(List<Long> updatedIDs) {
                        List<UnsendImage> allUnsendImages;

                        for (Long updatedID : updatedIDs) {
                            // Only negative (local-only) leak ids are removed, because those rows
                            // were replaced by server copies with new ids.
                            if (updatedID < 0) {
                                RealmHelper.getInstance().deleteLeakForID(updatedID);
                            }
                        }

                        allUnsendImages = UnsendImage.getAllUnsendImage();
                        ArrayList<UnsendImage> validUnsendImages = new ArrayList<UnsendImage>();
                        // Records whose files are all gone are not uploaded and stay stored.
                        for (UnsendImage unsendImage : allUnsendImages) {
                            if (unsendImage.isAnyImageAvailable())
                                validUnsendImages.add(unsendImage);
                        }

                        syncUnsentImagesAtIndex(0, validUnsendImages, new ArrayList<Long>(), dialog, new RecursiveCallBack() {
                            @Override
                            public void finishRecursive(List<Long> updatedIDs) {
                                for (long idToDelete : updatedIDs) {
                                    // Removes the records of images whose upload returned a
                                    // parsable leak.
                                    RealmHelper.getInstance().deleteUnsendImageForID(idToDelete);
                                }
                                getCampaigns(new ResponseCallback() {
                                    @Override
                                    public void onSuccess(String response, int statusCode) {
                                        super.onSuccess(response, statusCode);
                                        Log.d("ITWLog", "onSuccess: ");
                                        // Parses the "campaigns" array of the response; a null
                                        // result skips the save and the caching below.
                                        final List<Campaign> campaigns = JsonParser.listFromJsonArray(response, "campaigns", Campaign.class);

                                        // Saving to storage and image preloading run off the main
                                        // thread. onPostExecute then reports completion on the
                                        // main thread.
                                        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                                            @Override
                                            protected Void doInBackground(Void... voids) {
                                                if (campaigns != null) {
                                                    Campaign.saveCampaignAndLeaks(campaigns);

                                                    List<Campaign> campaignsInCache = new ArrayList<>();

                                                    for (Campaign tempCampaign : campaigns) {
                                                        // Only campaigns that are visible and not deleted
                                                        // get their images preloaded.
                                                        if (tempCampaign.getDeletedAt() == null && tempCampaign.getVisible()) {
                                                            campaignsInCache.add(tempCampaign);
                                                        }
                                                    }
                                                    if (AppConstants.SERVER_URL != "http://192.168.10.149:3000") {
                                                        PicassoCache.getInstance().loadAllImagesInCache(campaignsInCache, null);
                                                    } else {
                                                        Log.e("Sync", "WARNING ! Images download is disabled for LOCAL environment !");
                                                    }
                                                }
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(Void aVoid) {
                                                super.onPostExecute(aVoid);
                                                // Completion is reported as success with an empty
                                                // body and code 0.
                                                callback.onSuccess("", 0);
                                                callback.onAnyResponse();
                                                taskCallback.onTasksFinished();
                                                // The timestamp is stored only after a successful
                                                // fetch and save. A failed fetch keeps the old
                                                // value, so the next getCampaigns asks again from
                                                // the same point.
                                                SharedPrefs.getInstance().setLastSyncDate(System.currentTimeMillis());
                                            }
                                        };
                                        task.execute();
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        super.onFailure(call, e);
                                        // Failures are passed on with onAnyResponse. taskCallback
                                        // is not called, and the last sync date is left as it was.
                                        callback.onFailure(call, e);
                                        callback.onAnyResponse();
                                    }

                                    @Override
                                    public void onFailure(String message, int errorCode) {
                                        super.onFailure(message, errorCode);
                                        callback.onFailure(message, errorCode);
                                        callback.onAnyResponse();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Uploads one image record per call and recurses from the response with index + 1. Reaching
     * the end of the list hands the collected record ids to callBack.
     */
    public void syncUnsentImagesAtIndex(final int index, final List<UnsendImage> imageList, final ArrayList<Long> updatedIDs, final MaterialDialog dialog, final RecursiveCallBack callBack) {
        if (index >= imageList.size()) {
            callBack.finishRecursive(updatedIDs);
            return;
        }

        final UnsendImage image = imageList.get(index);
        // Shows progress as (index + 1) of the list size; for example, 3 images at index 0 shows 1
        // of 3.
        dialog.setContent(dialog.getContext().getString(R.string.uploading_image_progress, (index + 1), imageList.size()));
        postLeakImage(image, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                super.onSuccess(response, statusCode);
                // The server answers with the updated leak. Only a parsable answer saves it and
                // queues this image record for deletion.
                Leak leak = JsonParser.objectFromJson(response, Leak.class);
                if (leak != null) {
                    RealmHelper.getInstance().saveObject(leak);
                    updatedIDs.add(image.getId());
                }

                syncUnsentImagesAtIndex(index + 1, imageList, updatedIDs, dialog, callBack);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                // A reported failure moves on to the next image. The record is not queued, so it
                // stays stored for the next sync.
                syncUnsentImagesAtIndex(index + 1, imageList, updatedIDs, dialog, callBack);
            }
        });
    }

    /**
     * Uploads one leak per call: a negative id is posted as a new leak, any other id is updated in
     * place. The next index is started from the response.
     */
    public void syncLeakAtIndex(final int index, final List<Leak> leakList, final ArrayList<Long> updatedIDs, final MaterialDialog dialog, final RecursiveCallBack callBack) {
        if (index >= leakList.size()) {
            callBack.finishRecursive(updatedIDs);
            return;
        }

        final Leak oldLeak = leakList.get(index);
        // Unlike the other two stages, the counts are passed as strings.
        dialog.setContent(dialog.getContext().getString(R.string.uploading_leak_progress, String.valueOf(index + 1), String.valueOf(leakList.size())));

        ResponseCallback leakSyncCallback = new ResponseCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                super.onSuccess(response, statusCode);
                Leak leak = JsonParser.objectFromJson(response, Leak.class);
                if (leak != null) {
                    // Moves the pending image onto the server's leak id, so
                    // syncUnsentImagesAtIndex later uploads to leaks/<serverId>/upload_images. The
                    // change is made inside a write transaction before saving.
                    UnsendImage unsendImage = oldLeak.getUnsendImage();
                    if (unsendImage != null) {
                        RealmHelper.getInstance().startTransaction();
                        unsendImage.setLeakID(leak.getId());
                        RealmHelper.getInstance().commitTransaction();
                        RealmHelper.getInstance().saveObject(unsendImage);
                    }
                    RealmHelper.getInstance().saveObject(leak);
                }
                // Only new leaks are queued for deletion by their local id, and only once the
                // server copy saved above replaces them.
                if (leak != null && oldLeak.getId() < 0) {
                    updatedIDs.add((long) oldLeak.getId());
                }
                syncLeakAtIndex(index + 1, leakList, updatedIDs, dialog, callBack);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                if (message != null){
                    // The server's error text is stored on the local leak. The leak is not queued
                    // for deletion, so it is retried on the next sync.
                    final SDTError error = new SDTError(message);
                    RealmHelper.getInstance().executeTransaction(realm -> {
                        oldLeak.setSyncError(error.message);
                        realm.copyToRealmOrUpdate(oldLeak);
                    });
                }
                syncLeakAtIndex(index + 1, leakList, updatedIDs, dialog, callBack);
            }
        };
        if (leakList.get(index).getId() < 0) {
            postLeak(oldLeak, leakSyncCallback);
        } else {
            updateLeak(leakList.get(index), leakSyncCallback);
        }
    }

    /**
     * Posts each unsent campaign as a new one. On success it moves that campaign's local leaks and
     * gas references to the server copy before moving to the next index.
     */
    public void syncCampaignAtIndex(final int index, final List<Campaign> campaignlist, final ArrayList<Long> updatedIDs, final MaterialDialog dialog, final RecursiveCallBack callBack) {
        if (index >= campaignlist.size()) {
            callBack.finishRecursive(updatedIDs);
            return;
        }
        final Campaign oldCampaign = campaignlist.get(index);
        dialog.setContent(dialog.getContext().getString(R.string.uploading_campaign_progress, (index + 1), campaignlist.size()));

        // A copy of the gas list is passed, so postCampaign iterates a plain list separate from
        // the stored campaign.
        postCampaign(oldCampaign, new ArrayList<Gas>(oldCampaign.getGasPrices()), new ResponseCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                super.onSuccess(response, statusCode);

                Campaign campaign = JsonParser.objectFromJson(response, Campaign.class);

                if (campaign != null) {
                    // The saved copy supplies the server id that the leaks are moved to.
                    Campaign newCampaign = RealmHelper.getInstance().saveObject(campaign);

                    // Looked up by the old local id, before that campaign row is deleted in
                    // syncAll.
                    List<Leak> leakList = RealmHelper.getInstance().getLeaksForCampaignID(oldCampaign.getId());

                    for (Leak leak : leakList) {
                        RealmHelper.getInstance().startTransaction();
                        // The server id is narrowed to int for the leak's campaign id.
                        leak.setCampaignId(newCampaign.getId().intValue());
                        // A negative gas price id refers to a local gas entry. It is matched by
                        // name against the server's gas prices, and when several share the name
                        // the last one wins.
                        if (leak.getGasPriceID() < 0) {
                            Gas gas = Gas.getGasForID(leak.getGasPriceID());
                            if (gas != null && gas.getName() != null && newCampaign.getGasPrices() != null) {
                                for (Gas gasPrice : newCampaign.getGasPrices()) {
                                    if (gas.getName().equals(gasPrice.getName())) {
                                        leak.setGas(gasPrice);
                                    }
                                }
                            }
                        }
                        RealmHelper.getInstance().commitTransaction();
                        RealmHelper.getInstance().saveObject(leak);
                    }
                    // The old campaign is queued for deletion only when the response parsed;
                    // otherwise the local copy stays for the next sync.
                    updatedIDs.add(oldCampaign.getId());
                }
                syncCampaignAtIndex(index + 1, campaignlist, updatedIDs, dialog, callBack);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onFailure(String message, int errorCode) {
                super.onFailure(message, errorCode);
                syncCampaignAtIndex(index + 1, campaignlist, updatedIDs, dialog, callBack);
            }
        });
    }

    /**
     * For example, url "leaks/5" with an email and a token gives
     * API_URL/leaks/5?user_email=...&user_token=... When the url already has a '?', as with
     * last_sync_ts, the first user parameter uses '&'. The email is URL-encoded, so a '+' in it
     * reaches the server as a '+'. A null url returns an empty string.
     */
    public static String generateUrl(String url, boolean addUserCredentials) {
        StringBuilder urlBuilder = new StringBuilder();
        if (url != null) {
            urlBuilder.append(String.format("%s/%s", AppConstants.API_URL, url));
            if (addUserCredentials) {
                String token = SharedPrefs.getInstance().getToken();
                String email = SharedPrefs.getInstance().getEmail();

                if (email != null && !email.isEmpty()) {
                    // The separator is chosen by checking the URL built so far, so the token that
                    // follows always uses '&' once the email has been added.
                    urlBuilder.append(String.format("%suser_email=%s", urlBuilder.toString().contains("?") ? "&" : "?", Uri.encode(email)));
                }

                if (token != null && !token.isEmpty()) {
                    urlBuilder.append(String.format("%suser_token=%s", urlBuilder.toString().contains("?") ? "&" : "?", token));
                }
            }
        }
        return urlBuilder.toString();
    }

    private Request.Builder createRequestBuilder(String url) {
        // Defaults to adding credentials, so every request built through this overload carries
        // user_email and user_token when they are stored.
        return createRequestBuilder(url, true);
    }


    private Request.Builder createRequestBuilder(String url, boolean addUserCredentials) {
        return new Request.Builder().url(generateUrl(url, addUserCredentials));
    }

    public Call postJsonObject(String url, JSONObject json) {
        // Callers that don't pass the flag get the credentials in the URL.
        return postJsonObject(url, json, true);
    }

    public Call postJsonObject(String url, JSONObject json, boolean withUserCredential) {
        Log.i(TAG, "POST" + url);
        // The whole JSON object is serialized as the request body with the JSON media type.
        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = createRequestBuilder(url, withUserCredential)
                .post(body)
                .build();

        return newCall(request);
    }

    public Call putJsonObject(String url, JSONObject json) {
        return putJsonObject(url, json, true);
    }

    /**
     * Same as postJsonObject but with PUT; closeCampaign passes false and puts the credentials in
     * the body instead.
     */
    public Call putJsonObject(String url, JSONObject json, boolean withUserCredential) {
        Log.i(TAG, "PUT" + url);
        RequestBody body = RequestBody.create(JSON, json.toString());
        Request request = createRequestBuilder(url, withUserCredential)
                .put(body)
                .build();
        return newCall(request);
    }

    public Call postImages(String url, String bigImagePath, String closeImagePath) {
        // A path that is set but points to a missing file is treated as absent. For example, an
        // existing big image and a missing close image give a one-part form.
        if ((bigImagePath != null && new File(bigImagePath).exists())
                || (closeImagePath != null && new File(closeImagePath).exists())) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            if (bigImagePath != null) {
                File file = new File(bigImagePath);

                if (file.exists()) {

                    // Both parts are labelled image/jpg, whatever the file's extension.
                    builder.addFormDataPart("distant_image", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpg"), file));
                }
            }

            if (closeImagePath != null) {
                File closeFile = new File(closeImagePath);
                if (closeFile.exists()) {
                    builder.addFormDataPart("close_image", closeFile.getName(),
                            RequestBody.create(MediaType.parse("image/jpg"), closeFile));
                }
            }
            // Sent as PUT with credentials in the URL.
            Request request = createRequestBuilder(url).put(builder.build()).build();
            return newCall(request);
        }
        return null;
    }

    public void deleteUserAccount(final ResponseCallback callback) {
        // The id comes from the current user stored locally.
        deleteAsync("users/" + RealmHelper.getInstance().getCurrentUser().getId(), callback);
    }

    /**
     * Enqueues right away and accepts any OkHttp Callback, not only ResponseCallback.
     */
    public void deleteAsync(String url, Callback callback) {
        Request request = createRequestBuilder(url).delete().build();
        newCall(request).enqueue(callback);
    }

    /**
     * Returns the call without enqueuing it; the caller decides when to enqueue it.
     */
    public Call get(String url) {
        Request request = createRequestBuilder(url).get().build();
        return newCall(request);
    }

    /**
     * Every request built here passes through this method, so this is the one place that logs the
     * URL.
     */
    public Call newCall(Request request) {
        // The user token travels in the query string and must not reach the log
        Log.d(TAG, request.url().newBuilder().removeAllQueryParameters("user_token").build().toString());
        return mClient.newCall(request);
    }

    /**
     * Called once at the end of each sync stage with the ids collected during that stage.
     */
    private interface RecursiveCallBack {
        void finishRecursive(List<Long> updatedIDs);
    }

}

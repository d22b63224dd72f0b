package com.melnorix.leakreporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import leakserver.LeakServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test support: the stand-in server (started once, before the app reads its address), a clean
 * store and session, and waiting on the main looper for answers from the server.
 */
public final class TestApp {
    private static LeakServer server;

    public static synchronized LeakServer server() {
        if (server == null) {
            server = LeakServer.start();
            System.setProperty("leakreporter.server", server.baseUrl());
            // The app reads the address once, when AppConstants loads: each Robolectric sandbox
            // loads its own, now, with its own server's address.
            assertEquals(server.baseUrl(), AppConstants.SERVER_URL);
        }
        return server;
    }

    /** A first start: empty store and preferences, the server up and empty. */
    public static LeakServer freshInstall() {
        LeakServer s = server();
        s.reset();
        RealmHelper.getInstance().cleanDB();
        SharedPrefs.getInstance().getAll().keySet().forEach(key -> SharedPrefs.getInstance().insert(key, null));
        return s;
    }

    /** Language chosen and terms accepted, as after the first start. */
    public static LeakServer installed() {
        LeakServer s = freshInstall();
        SharedPrefs.getInstance().setLanguage("en");
        SharedPrefs.getInstance().setAcceptTOS(true);
        return s;
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(target, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's user logged in, stored as the login screen stores it (no request made). */
    public static void logIn(LeakServer.User account) {
        com.melnorix.leakreporter.models.User user = new com.melnorix.leakreporter.models.User();
        user.setUserId(account.id);
        user.setEmail(account.email);
        user.setFirstName(account.firstname);
        user.setLastName(account.lastname);
        user.setNickname(account.nickname);
        user.setAuthToken(account.authToken);
        RealmHelper.getInstance().saveObject(user);
        SharedPrefs.getInstance().setToken(account.authToken);
        SharedPrefs.getInstance().setEmail(account.email);
        SharedPrefs.getInstance().setUserId(account.id);
    }
    /** No connection from now on; gives back the network, for online(). */
    public static NetworkInfo offline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    public static void online(NetworkInfo network) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    /**
     * A request of the user to the stand-in server, as another device of theirs would send it;
     * json may be written loosely (unquoted keys). Returns the answer.
     */
    public static JSONObject post(LeakServer.User user, String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url(server().apiUrl() + "/" + path + "?user_email=" + user.email + "&user_token=" + user.authToken)
                .post(RequestBody.create(MediaType.parse("application/json"), new JSONObject(json).toString())).build();
        try (Response answer = new OkHttpClient().newCall(request).execute()) {
            String body = answer.body().string();
            assertTrue(path + " " + body, answer.isSuccessful());
            return new JSONObject(body);
        }
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last. */
    public static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(MaterialDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps an item of the last dialog's list. */
    public static void pick(int index) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

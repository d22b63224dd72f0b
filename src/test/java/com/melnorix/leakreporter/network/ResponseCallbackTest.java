/*
 * Checks that a ResponseCallback built around a loading dialog hands a failed request to onFailure
 * and closes that dialog. One test sends a rankings call with a made-up email and token and
 * expects the failure, parsed as an SDTError, on the main looper. The other serves a truncated
 * HTTP reply from a local socket, so the body read fails and the IOException path runs. Each test
 * polls TestApp.await until a value set by the callback changes.
 */
package com.melnorix.leakreporter.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.models.SDTError;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import okhttp3.Call;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    @Test
    public void aRefusedRequestReachesOnFailureOnTheMainThreadAndClosesItsDialog() {
        TestApp.installed();
        SharedPrefs.getInstance().setEmail("nobody@site.example");
        SharedPrefs.getInstance().setToken("wrong");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MaterialDialog dialog = DialogUtils.loadingDialog(activity, R.string.loading);
        // One-element arrays let the anonymous callback write results, because inner classes may
        // only capture effectively final locals.
        int[] failure = {0};
        boolean[] onMainThread = {false};

        ApiRetriever.getInstance().rankings(new ResponseCallback(dialog) {
            @Override
            public void onFailure(String body, int code) {
                // The expected SDTError code is 1; 0 stays the unset value that the await below
                // waits on.
                failure[0] = new SDTError(body).code;
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        // Waits for a nonzero code, because 0 means the callback has not run yet.
        TestApp.await(() -> failure[0] != 0);

        assertEquals(1, failure[0]);
        assertTrue(onMainThread[0]);
        // This override does not call super, yet the dialog must be closed, so ResponseCallback
        // closes it outside onFailure(String, int).
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aConnectionDroppedWhileTheBodyIsReadReportsTheFailureAndClosesItsDialog() throws Exception {
        TestApp.installed();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MaterialDialog dialog = DialogUtils.loadingDialog(activity, R.string.loading);
        boolean[] failed = {false};
        // Port 0 lets the system pick a free port. The try-with-resources closes the server when
        // the test ends.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket client = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    while (!request.readLine().isEmpty()) ;
                    // Announces a 100-byte body but sends only 10 bytes. The socket then closes,
                    // so OkHttp fails while reading the body.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"ranking\"".getBytes());
                } catch (IOException ignored) {
                }
            }).start();

            // Uses the shared client directly with a hand-built Request, so the call goes to the
            // local server.
            ApiRetriever.getInstance().getClient().newCall(new Request.Builder().url("http://localhost:" + server.getLocalPort() + "/").build())
                    .enqueue(new ResponseCallback(dialog) {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Calls super so the base handling runs, and that handling is what
                            // closes the dialog.
                            super.onFailure(call, e);
                            failed[0] = true;
                        }
                    });
            // No assert follows, so the wait condition itself is the check: the flag is set and
            // the dialog is gone.
            TestApp.await(() -> failed[0] && !dialog.isShowing());
        }
    }
}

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

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    @Test
    public void aRefusedRequestReachesOnFailureOnTheMainThreadAndClosesItsDialog() {
        TestApp.installed();
        SharedPrefs.getInstance().setEmail("nobody@site.example");
        SharedPrefs.getInstance().setToken("wrong");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MaterialDialog dialog = DialogUtils.loadingDialog(activity, R.string.loading);
        int[] failure = {0};
        boolean[] onMainThread = {false};

        ApiRetriever.getInstance().rankings(new ResponseCallback(dialog) {
            @Override
            public void onFailure(String body, int code) {
                failure[0] = new SDTError(body).code;
                onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        TestApp.await(() -> failure[0] != 0);

        assertEquals(1, failure[0]);
        assertTrue(onMainThread[0]);
        assertFalse(dialog.isShowing());
    }
}

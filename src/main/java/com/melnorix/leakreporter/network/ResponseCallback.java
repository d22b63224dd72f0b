/*
 * Adapts an OkHttp Callback into overridable hooks for a request's outcome and closes an optional
 * progress dialog. On a response the whole body is read on the thread that calls onResponse and
 * given to onSuccessAsync there; then onAnyResponse, followed by either onFailure or onSuccess
 * chosen by the status code, runs on the main thread. Subclasses override the empty hooks they
 * need.
 */
package com.melnorix.leakreporter.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.utils.DialogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback<T> implements Callback {
    /**
     * Bound to the main looper so the posted hooks can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<T> mClasse;
    private MaterialDialog mDialog;
    private boolean shouldParseJson = false;

    public ResponseCallback() {

    }

    public ResponseCallback(MaterialDialog dialog) {
        mDialog = dialog;
    }

    public ResponseCallback(Class<T> classe) {
        shouldParseJson = true;
        mClasse = classe;
    }

    /**
     * A transport failure, also one while onResponse reads the body, calls only onAnyResponse,
     * never onFailure(String, int).
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("OKHttpClient", "onFailure");
        String mainUrl = call.request().url().toString();
        String requestToString = call.request().toString();
        Log.e("OKHttpClient", mainUrl);
        Log.e("OKHttpClient", requestToString);

        // Run view-related code back on the main thread
        handler.post(new Runnable() {
            public void run() {
                onAnyResponse();
            }
        });

    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        try {
            // string() reads the entire body into memory and can be called only once, so the same
            // text is passed to every hook.
            final String body = response.body().string();
            if(body != null) {
                // Called for every response, successful or not, before any main-thread hook.
                onSuccessAsync(body, response.code());
                handler.post(new Runnable() {
                    public void run() {
                        onAnyResponse();
                        // Non-2xx codes go to onFailure along with the body, so a server error
                        // message reaches the caller.
                        if (!response.isSuccessful()) {
                            onFailure(body, response.code());
                        } else {
                            onSuccess(body, response.code());
                        }

                        // onAnyResponse has normally dismissed the dialog and cleared the field
                        // already, so this call does nothing unless onAnyResponse is overridden
                        // without dismissing.
                        dismissDialog();
                    }
                });
            } else {
                Log.e("OkHttpClient", "Response null");
            }

        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            DialogUtils.dismissDialog(mDialog);
            // Cleared so the dialog is dismissed at most once per callback.
            mDialog = null;
        }
    }

    public void onAnyResponse() {
        dismissDialog();
    }

    public void onFailure(String message, int reponseCode) {

    }

    public void onSuccess(String result, int reponseCode) {

    }

    public void onSuccessAsync(String result, int reponseCode) {

    }
}

package com.melnorix.leakreporter.models;

import android.content.Context;

import org.json.JSONObject;

/**
 * Error read from a server response body: {"code":1,"message":"..."}, the same nested under
 * "error", or {"error":"..."} (code 0). Code 1 means the auth token is invalid or expired. A body
 * that is not JSON or holds neither a code nor a message leaves code -1 and message null, and
 * callers then show their generic error.
 */
public class SDTError {

    public int code = -1;

    public String message;

    public SDTError(String body) {
        try {
            JSONObject object = new JSONObject(body);
            if (object.optJSONObject("error") != null) {
                object = object.getJSONObject("error");
            }

            String text = null;
            if (!object.isNull("message")) {
                text = object.optString("message");
            } else if (object.opt("error") instanceof String) {
                text = object.getString("error");
            }

            if (object.has("code")) {
                this.code = object.getInt("code");
            } else if (text != null) {
                this.code = 0;
            }
            if (this.code != -1) {
                this.message = text;
            }
        } catch (Exception e) {
            // Not JSON, or a code that is not a number: nothing usable.
            this.code = -1;
            this.message = null;
        }
    }

    /**
     * Text shown under a leak whose sync failed. The stored error already is the server's
     * message, so it is shown as it is; an empty one gives null.
     */
    public static String getTextError(Context context, String syncError) {
        if (syncError == null || syncError.isEmpty()) {
            return null;
        }
        return syncError;
    }
}

package com.melnorix.leakreporter.models;

import android.content.Context;

import org.json.JSONObject;

/**
 * Error read from a server response body: {"code":1,"message":"..."}. Code 1 means the auth token
 * is invalid or expired. A body that is not JSON or holds no code leaves code -1 and message null,
 * and callers then show their generic error.
 */
public class SDTError {

    public int code = -1;

    public String message;

    public SDTError(String body) {
        try {
            JSONObject object = new JSONObject(body);
            this.code = object.getInt("code");
            this.message = object.optString("message", null);
        } catch (Exception e) {
            // Not JSON, or no numeric code: nothing usable.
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

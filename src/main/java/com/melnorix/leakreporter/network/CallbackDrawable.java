/*
 * Both methods are empty, so callers override only the outcome they need.
 */
package com.melnorix.leakreporter.network;

import android.graphics.drawable.Drawable;

public class CallbackDrawable{

    public void onError(Drawable errorDrawable) {
    }

    public void onSuccess(Drawable imageDrawable) {
    }

}

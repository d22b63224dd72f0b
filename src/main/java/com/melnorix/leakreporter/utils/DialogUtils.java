/*
 * Builds and shows MaterialDialog dialogs for loading, errors, confirmations and a rating prompt,
 * all shown through showDialog so an exception while showing is dropped instead of crashing. The
 * int overloads resolve the string resource and delegate to the String versions. Methods that
 * return the dialog let the caller close it later with dismissDialog; the showSimpleDialog
 * variants show nothing and return null when the Context is null.
 */
package com.melnorix.leakreporter.utils;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;

public class DialogUtils {

    public static MaterialDialog loadingDialog(Context pContext, @StringRes int pStringRes) {
        return loadingDialog(pContext, pContext.getString(pStringRes));
    }

    /**
     * An indeterminate spinner that ignores outside touches; the caller keeps the returned dialog
     * and closes it with dismissDialog when the work ends.
     */
    public static MaterialDialog loadingDialog(Context pContext, String pText) {
        MaterialDialog dialog = new MaterialDialog.Builder(pContext)
                .content(pText)
                .canceledOnTouchOutside(false)
                .progress(true, 0)
                .build();
        showDialog(dialog);
        return dialog;
    }

    public static void showErrorDialog(Context pContext, @StringRes int pStringRes) {
        showErrorDialog(pContext, pContext.getString(pStringRes));
    }

    public static void showErrorDialog(Context pContext, @StringRes int pStringRes,
                                       MaterialDialog.SingleButtonCallback pSingleButtonCallback) {
        showErrorDialog(pContext, pContext.getString(pStringRes), pSingleButtonCallback);
    }

    public static void showErrorDialog(Context pContext, String pMessage) {
        // Errors from building or showing are caught and dropped, so the user may see nothing; the
        // single Ok button closes the dialog.
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(pContext)
                    .title(R.string.error)
                    .content(pMessage)
                    .positiveText("Ok")
                    .build();
            showDialog(dialog);
        } catch(Exception exception) {
        }
    }

    public static void showErrorDialog(Context pContext, String pMessage,
                                       MaterialDialog.SingleButtonCallback pSingleButtonCallback) {
        try {
            MaterialDialog dialog = new MaterialDialog.Builder(pContext)
                    .title(R.string.error)
                    .content(pMessage)
                    .positiveText("Ok")
                    .onPositive(pSingleButtonCallback)
                    .autoDismiss(false)
                    .build();
            showDialog(dialog);
        } catch(Exception exception) {
        }
    }

    public static MaterialDialog showSimpleDialog(Context pContext, String pText, MaterialDialog.SingleButtonCallback pSingleButtonCallback) {
        if (pContext != null) {
            MaterialDialog materialDialog = new MaterialDialog.Builder(pContext)
                    .content(pText)
                    .positiveText("Ok")
                    .negativeText(pContext.getString(R.string.no))
                    .onPositive(pSingleButtonCallback)
                    .build();
            showDialog(materialDialog);
            return materialDialog;
        }

        return null;
    }

    public static MaterialDialog showSimpleDialog(Context pContext, String pText) {
        if (pContext != null) {
            MaterialDialog materialDialog = new MaterialDialog.Builder(pContext)
                    .content(pText)
                    .positiveText("Ok")
                    .build();
            showDialog(materialDialog);
            return materialDialog;
        }

        return null;
    }

    /**
     * Title and both button labels come from the caller; only the positive button gets a callback.
     */
    public static MaterialDialog showSimpleDialog(Context pContext, String pTitle, String pText, String pNeg, String pPos, MaterialDialog.SingleButtonCallback callback) {
        if (pContext != null) {
            MaterialDialog materialDialog = new MaterialDialog.Builder(pContext)
                    .title(pTitle)
                    .content(pText)
                    .positiveText(pPos)
                    .negativeText(pNeg)
                    .onPositive(callback)
                    .build();
            showDialog(materialDialog);
            return materialDialog;
        }

        return null;
    }

    /**
     * Any exception from show is ignored, so callers cannot tell whether the dialog appeared.
     */
    public static void showDialog(Dialog pDialog) {
        try {
            pDialog.show();
        } catch (Exception exception) {
        }
    }

    /**
     * Unlike showDialog, a failure here prints its stack trace; a null dialog also lands here as a
     * NullPointerException.
     */
    public static void dismissDialog(Dialog pDialog) {
        try {
            pDialog.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void showRatingPopup(Context pContext, MaterialDialog.SingleButtonCallback pPositiveCallback, MaterialDialog.SingleButtonCallback pNegativeCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(pContext)
                .customView(R.layout.rating_popup, true)
                .positiveText(R.string.rate_accept)
                .negativeText(R.string.rate_deny)
                .onPositive(pPositiveCallback)
                .onNegative(pNegativeCallback)
                .positiveColor(ContextCompat.getColor(pContext, android.R.color.black))
                .negativeColor(ContextCompat.getColor(pContext, android.R.color.black));
        showDialog(builder.build());
    }
}

/*
 * Asks the user for a set of runtime permissions and reports one combined outcome to a listener.
 * aksForPermissions prunes entries already granted from the map given to the constructor, calls
 * onPermissionGranted at once if none remain, and otherwise requests the rest under mRequestCode.
 * The results of that request must then be handed to checkPermission, which delivers the final
 * callback.
 */
package com.melnorix.leakreporter.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PermissionHelper {

    public interface OnPermissionAskingListener {

        void onPermissionGranted();

        void onPermissionNotGranted();
    }

    private Activity mActivity;
    private int mRequestCode;
    private String mDialogTitle;
    /**
     * Keys are permission names; this is the caller's own map object, which aksForPermissions
     * shrinks in place.
     */
    private HashMap<String, String> mPermissions;
    private OnPermissionAskingListener mListener;

    public PermissionHelper(Activity pActivity, int pRequestCode, String pTitleDialog, HashMap<String, String> pPermissions, OnPermissionAskingListener pListener) {
        mActivity = pActivity;
        mRequestCode = pRequestCode;
        mDialogTitle = pTitleDialog;
        mPermissions = pPermissions;
        mListener = pListener;
    }

    public void aksForPermissions() {
        Iterator<Map.Entry<String, String>> iterator = mPermissions.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> permission = iterator.next();

            // Removing through the iterator avoids a ConcurrentModificationException while pruning
            // granted permissions.
            if (ActivityCompat.checkSelfPermission(mActivity, permission.getKey()) == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            }
        }

        if (mPermissions.isEmpty()) {
            mListener.onPermissionGranted();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        // Only the permissions still missing after pruning are requested.
        String[] permissions = mPermissions.keySet().toArray(new String[mPermissions.size()]);
        ActivityCompat.requestPermissions(mActivity,
                permissions,
                mRequestCode);
    }

    /**
     * Meant to receive the results of the request made with mRequestCode. Any single denial
     * reports not granted once. An empty results array, from an interrupted request, counts as not
     * granted.
     */
    public void checkPermission(int[] grantResults) {
        if (grantResults.length == 0) {
            mListener.onPermissionNotGranted();
            return;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                mListener.onPermissionNotGranted();
                return;
            }
        }

        mListener.onPermissionGranted();
    }

}

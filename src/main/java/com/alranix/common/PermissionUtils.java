package com.alranix.common;

import android.app.Activity;
import android.util.Log;

/**
 * Answers to the permission requests the app makes.
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    // The overlay permission asked by JniService.requestPower
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 10086;

    public static void onRequestPermissionsResult(Activity activity, boolean isGranted, int requestCode) {
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            Log.i(TAG, "overlay permission granted: " + isGranted);
        }
    }
}

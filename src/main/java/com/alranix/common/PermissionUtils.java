package com.alranix.common;

import android.app.Activity;
import android.util.Log;

/**
 * Answers to the permission requests the app makes.
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    public static void onRequestPermissionsResult(Activity activity, boolean isGranted, int requestCode) {
        // 10086: the overlay permission asked by JniService.requestPower
        if (requestCode == 10086) {
            Log.i(TAG, "overlay permission granted: " + isGranted);
        }
    }
}

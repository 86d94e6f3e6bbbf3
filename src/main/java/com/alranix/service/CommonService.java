/*
 * Lazily created singleton that holds store helpers; getInstance uses no locking.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class CommonService {
    private static CommonService commonService = null;

    public static CommonService getInstance() {
        if (commonService == null) {
            commonService = new CommonService();
        }
        return commonService;
    }

    /**
     * Opens this app's page in the store.
     */
    public void launchMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Thrown when no store app is installed.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("CommonService", "no store app: " + e);
        }
    }
}

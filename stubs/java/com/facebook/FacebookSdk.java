/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): the SDK's
 * start-up. It keeps the application; a new application is a new process, so the token and profile
 * trackers of an earlier one stop hearing (as they would on a device).
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context application;

    public static void sdkInitialize(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            AccessTokenTracker.tracking.clear();
            ProfileTracker.tracking.clear();
        }
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
    }
}

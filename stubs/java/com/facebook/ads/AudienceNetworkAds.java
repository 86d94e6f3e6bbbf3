/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): starting the SDK.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean sInitialized = false;

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }
}

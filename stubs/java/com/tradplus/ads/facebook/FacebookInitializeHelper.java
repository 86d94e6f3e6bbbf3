/*
 * Stand-in for a helper of TradPlus's Facebook Audience Network adapter (shipped with the adapter,
 * not in this repo): starts Audience Network once.
 */
package com.tradplus.ads.facebook;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class FacebookInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}

/*
 * Stand-in for the TradPlus ad SDK (not published as a package; its servers can't be had here):
 * the SDK entry. What the TradPlus dashboard would tell the SDK about the ad units is set here by a
 * test: which units are rewarded video units, and the eCPM the ad sources bid (null: not known).
 */
package com.tradplus.ads.mobileads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class TradPlus {
    private static final TradPlus sInvoker = new TradPlus();
    /** Unit ids the dashboard has as rewarded video; a show of any other unit gives no reward. */
    public static final Set<String> rewardedUnitIds = new HashSet<>();
    /** The eCPM the ad sources bid, as the SDK reports it; null when none is known. */
    public static String adSourceEcpm = null;
    /** The app id the SDK was started with; null until initSDK. */
    public static String appId = null;

    public static TradPlus invoker() {
        return sInvoker;
    }

    /** Keeps the app id; the units answer from memory. */
    public void initSDK(Context context, String appId) {
        TradPlus.appId = appId;
    }
}

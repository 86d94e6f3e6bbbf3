/*
 * Stand-in for the TradPlus ad SDK: the full-screen unit the app builds; initUnitId() starts its
 * first load when autoLoad is set. Ad scenarios are only counted on the dashboard, so entering one
 * does nothing here.
 */
package com.tradplus.ads.mobileads;

import android.content.Context;

public class TradPlusInterstitialExt extends TradPlusInterstitial {
    public TradPlusInterstitialExt(Context context, String adUnitId, boolean autoLoad) {
        super(context, adUnitId, autoLoad);
    }

    public void initUnitId() {
        if (mAutoLoad) {
            load();
        }
    }

    public void entryAdScenario() {
    }
}

/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): a full-screen
 * interstitial. It loads as every ad does (BaseAd); show() plays a loaded ad through (displayed,
 * impression, dismissed) and uses it up.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        return play(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onLoggingImpression(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}

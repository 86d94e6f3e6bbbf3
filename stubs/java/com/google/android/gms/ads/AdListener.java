/*
 * Stand-in for AdMob (Google Mobile Ads, an ad service that can't be had here): what a banner or an
 * interstitial tells its listener. Every event does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

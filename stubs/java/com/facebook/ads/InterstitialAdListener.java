/*
 * Stand-in for Facebook Audience Network: what an interstitial tells its listener besides the
 * events of every ad.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

/*
 * Contract for an ad provider bound to a Cocos2dx activity: set it up, show rewarded, interstitial
 * or banner ads, and forward activity lifecycle events.
 */
package com.alranix.tradplus;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface AdInterface {

    public void initActivity(final Cocos2dxActivity activity, ADCallback closeCallback);

    public void initAd(final Cocos2dxActivity activity, String id);

    public void playVideo(String id);

    public void playInterstitialAd(String id);

    public void playBanner(final String id, final int position);

    public void onDestroy();

    public void onPause();

    public void onResume();

}

/*
 * Contract one ad platform fulfils for a Cocos2d-x activity: setup through initActivity and
 * initAd, lifecycle forwarding, and showing banners, interstitials and rewarded videos.
 */
package com.alranix.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface AdInterface {
    public void initActivity(Cocos2dxActivity app,ADCallback object);

    public void initAd(Cocos2dxActivity app,String appid);

    public void onDestroy();

    public void onResume();

    public void onPause();

    public void playBanner(String m_placeId, int type);

    public void playInterstitialAd(String m_cpId);

    public void playVideo(String m_videoId);

}

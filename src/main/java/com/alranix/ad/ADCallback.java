package com.alranix.ad;

import android.content.Context;

/**
 * Receives show and click reports; adType uses the codes listed below.
 */
public interface ADCallback {
    // 广告显示
    // ad_type:<1 top banner> <2 bottom banner > <3 interstitial> <4 reward_video>
    void onAdShow(String platform, int adType);
    // 广告点击
    // ad_type:<1 top banner> <2 bottom banner > <3 interstitial> <4 reward_video>
    void onAdClick(Context context,String platform, int adType, String placeId);
}

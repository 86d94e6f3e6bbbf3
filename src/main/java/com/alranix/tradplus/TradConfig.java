/*
 * Holds the app id and the three ad unit ids as mutable static strings. The setters must run
 * before TradPlusAd.initAtApplication and initAd, because those read these fields at the moment
 * they are called.
 */
package com.alranix.tradplus;

public class TradConfig {

    public static void SetTradPlusAppID(String tradPlusAppID) {
        APPID = tradPlusAppID;
    }

    public static void SetTradPlusRewardVideoId(String video) {
        // Besides creating the rewarded unit, this id is passed with every reward result sent when
        // a full-screen ad closes.
        REWRDVIDEO_ADUNITID = video;
    }

    public static void SetTradPlusIntAdId(String interstitial) {
        INTERSTITIAL_ADUNITID = interstitial;
    }

    public static void SetTradPlusBannerId(String banner) {
        BANNER_ADUNITID = banner;
    }

    public static String APPID = "YOUR_TRADPLUS_APP_ID";

    // 激励视频
    public static String REWRDVIDEO_ADUNITID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    // 插全屏
    public static String INTERSTITIAL_ADUNITID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    // Banner
    public static String BANNER_ADUNITID = "YOUR_BANNER_AD_UNIT_ID";

}

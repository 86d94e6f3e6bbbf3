package com.alranix.common;

import com.alranix.service.AdjustEventConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad and Adjust ids keyed by channel id (AppInfoUtil.m_channelId). Only this build's channel,
 * TapTap, has entries.
 */
public class CommonConfig {

    // Adjust 初始化Token
    public static Map<String, String> AdAppToken = new HashMap<String, String>();
    // admob: app id, banner, interstitial, rewarded video (as AdManager_admob.initAd hands them to setAdId)
    public static Map<String, List<String>> AdmobKey = new HashMap<String, List<String>>();
    // facebook: app id, banner, interstitial, video
    public static Map<String, List<String>> FBKey = new HashMap<String, List<String>>();

    static {
        AdAppToken.put("TapTap", AdjustEventConfig.AdjustToken);
    }

    static {
        AdmobKey.put("TapTap", Arrays.asList(
                "YOUR_ADMOB_APP_ID",
                "YOUR_ADMOB_BANNER_ID",
                "YOUR_ADMOB_INTERSTITIAL_ID",
                "YOUR_ADMOB_REWARDED_VIDEO_ID"));
    }

    static {
        FBKey.put("TapTap", Arrays.asList(
                "YOUR_FACEBOOK_APP_ID",
                "YOUR_FACEBOOK_BANNER_ID",
                "YOUR_FACEBOOK_INTERSTITIAL_ID",
                "YOUR_FACEBOOK_VIDEO_ID"));
    }
}

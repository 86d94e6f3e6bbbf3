/*
 * Constants and static, writable settings for the ad layer: platform names that AdmobAd passes to
 * ADCallback, integer play-mode codes, and event tokens and click ids. Strings start empty and the
 * map starts with no entries; all are public and non-final, so every reader shares one value.
 */
package com.alranix.ad;

import java.util.HashMap;

public class AdConfig {
    public static final String TYPE_FAN = "Fan";
    public static final String TYPE_ADMOB = "Admob";

    public static final int Play_Fan_Admob = 1;
    public static final int Play_Fan_Admob_Unity = 2;
    public static final int Play_Admob_Unity = 3;

    public static String BannerShowEventToken = ""; //banner_show EventToken
    public static String BannerClickEventToken = ""; //banner_click EventToken
    public static String CPShowEventToken = ""; //cp_show EventToken
    public static String CPClickEventToken = ""; //cp_click EventToken
    public static String VideoClickEventToken = ""; //video_click
    public static String VideoShowEventToken = ""; //video_show
    public static String BannerClickUmengId = ""; //banner点击 友盟id
    public static String CPClickUmengId = ""; //插屏广告点击 友盟id
    public static HashMap<String, String> VideoClickUmengIdMap = new HashMap<>(); // 视频广告点击 友盟id
    public static String VideoClickUmengId = ""; // 视频广告点击 友盟id

}

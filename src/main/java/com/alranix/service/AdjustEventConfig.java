/*
 * Holds Adjust identifiers as public static fields: a final app token, three final revenue event
 * tokens for video, banner and interstitial ads, and two non-final ten-entry token arrays for
 * video and interstitial events.
 */
package com.alranix.service;

public class AdjustEventConfig {
	
	// 初始化Token
	public final static String AdjustToken = "YOUR_ADJUST_APP_TOKEN";
	
	// 广告收益事件名
	public final static String RevenueVideo = "85x8em";
	public final static String RevenueBanner = "e6q713";
	public final static String RevenueIntersttial = "up6h9f";
	
	// 视频广告事件参数
	public static String[] AdjustVideoEvent = {
			"wr7vh0",
			"ykd5gn",
			"202nyy",
			"724mys",
			"m6msly",
			"9l2z59",
			"x0v9up",
			"tkt0qg",
			"abjfxp",
			"kr5ve2"
	};
	
	// 插屏广告事件参数
	public static String[] AdjustInsterstitialEvent = {
			"8a34nv",
			"mpeill",
			"i8kojm",
			"phqq43",
			"f6ia2e",
			"wq7gte",
			"zhoeen",
			"aloscy",
			"tc5j6h",
			"pezod5"
	};

}

/*
 * Chooses between the AdMob and Facebook SDK wrappers by distribution channel and plays banners,
 * interstitials and rewarded videos through them. initActivity gives both wrappers one callback
 * that logs ad clicks to Umeng; initAd and initFacebookAd then read each network's id list for the
 * current channel from CommonConfig, and initFacebookAd also fills the Umeng event ids the click
 * callback reads. Interstitial results and video failures go back to native code through
 * PushJniService, and the static isShowAds flag records whether the last video request started.
 * Nothing plays while the stored activity is missing, destroyed or finishing.
 */
package com.elvario.service;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;
import com.alranix.ad.ADCallback;
import com.alranix.ad.AdConfig;
import com.alranix.ad.AdmobAd;
import com.alranix.ad.FacebookAd;
import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.common.CommonConfig;
import com.alranix.service.JniService;
import com.alranix.service.PushJniService;
import com.alranix.util.AppInfoUtil;

import java.util.HashMap;
import java.util.List;

public class AdManager_admob extends MyAdInterface{
	private BaseAppActivity m_activity;
	private AdmobAd admobAd = new AdmobAd();
	private FacebookAd facebookAd = new FacebookAd();
	private static AdManager_admob instance;
	public static boolean isShowAds;

	/**
	 * Creates one shared instance on first use and registers it as its own delegate.
	 */
	public static AdManager_admob getInstance() {
		if (instance == null) {
			instance = new AdManager_admob();
			instance.setDelegate(instance);
		}
		return instance;
	}
	@Override
	public void initActivity(BaseAppActivity activity) {
		m_activity = activity;
		// One callback object serves both networks, so clicks from either are logged the same way.
		ADCallback adCallback = new ADCallback() {

			@Override
			public void onAdClick(Context context, String provider, int ad_type, String placeId) {
				String umengId = "";
				String umengKey = "";
				// Types 1 and 2 count as banner clicks, 3 as CP and 4 as video; any other type
				// keeps the empty start id and logs no event.
				if(ad_type == 1 || ad_type == 2) {
					umengId = AdConfig.BannerClickUmengId;
					umengKey = "BannerClick";
				} else if(ad_type == 3) {
					umengId = AdConfig.CPClickUmengId;
					umengKey = "CP";
				} else if(ad_type == 4) {
					umengId = AdConfig.VideoClickUmengId;
					// A per-reward id overrides the default. With initAdConfig, placeId "sp_002"
					// gives "2021", and an unknown placeId keeps VideoClickUmengId.
					String tmp = AdConfig.VideoClickUmengIdMap.get(placeId);
					if(tmp != null) {
						umengId = tmp;
					}
					umengKey = "Video";
				}
				if(umengId != "") {
					// The value joins key and placeId, for example "Video" + "sp_001" gives
					// "Videosp_001".
					String umengValue = umengKey + placeId;
					HashMap<String, String> params = new HashMap<String,String>();
					// The event carries a single entry, keyed by umengKey.
					params.put(umengKey, umengValue);
					UMGameAgent.onEvent(context, umengId, params);
				}
			}

			@Override
			public void onAdShow(String provider, int ad_type) {
			}
		};
		if(admobAd != null) {
			admobAd.initActivity(m_activity,adCallback);
		}
		if(facebookAd != null) {
			facebookAd.initActivity(m_activity, adCallback);
		}
	}
	@Override
	public void initAd(BaseAppActivity activity) {
		m_activity = activity;
		if(admobAd != null) {
			// The channel must have an entry in AdmobKey holding at least four ids: entry 0 is the
			// app id passed to initAd, and entries 1 to 3 are ad unit ids.
			List<String> ads = CommonConfig.AdmobKey.get(AppInfoUtil.m_channelId);
			admobAd.initAd(m_activity, ads.get(0));
			
			// Both banners get entry 1, the interstitial entry 2 and the rewarded video entry 3.
			String topBannerId = ads.get(1);
			String bottomBannerId = ads.get(1);
			String interstitialId = ads.get(2);
			String rewardedVideoId = ads.get(3);
			String nativeBannerId = "";

			admobAd.setAdId(topBannerId, bottomBannerId, interstitialId,  rewardedVideoId, nativeBannerId);
		}
	}
	@Override
	public void initFacebookAd(BaseAppActivity activity) {
		String cid = AppInfoUtil.m_channelId;

		if(facebookAd != null) {
			// Facebook is started with an empty id and entry 0 of its list is never read; entries
			// 1 to 3 become the bottom banner, interstitial and rewarded video, with no top or
			// native banner.
			facebookAd.initAd(activity, "");
			List<String> ads = CommonConfig.FBKey.get(cid);
			String bottomBannerId = ads.get(1);
			String interstitialId = ads.get(2);
			String rewardedVideoId = ads.get(3);
			String topBannerId = "";
			String nativeBannerId = "";
			facebookAd.setAdId(topBannerId, bottomBannerId, interstitialId, rewardedVideoId, nativeBannerId);
		}
		// The Umeng ids are set only here, so clicks logged before initFacebookAd runs use
		// whatever AdConfig held before.
		initAdConfig();
	}
	private void initAdConfig() {
		// 配置 umeng的值
		AdConfig.BannerClickUmengId = "2120";
		AdConfig.CPClickUmengId = "2220";
		// Only these three placements get their own video click id.
		AdConfig.VideoClickUmengIdMap.put("sp_001", "2020");
		AdConfig.VideoClickUmengIdMap.put("sp_002", "2021");
		AdConfig.VideoClickUmengIdMap.put("sp_003", "2022");
	}
	private boolean isPlayAdmobAdBanner() {
		return admobAd != null;
	}
	/**
	 * Returns 1 for channels ending in GooglePlay, 3 when isCheckChannel matches one of the listed
	 * channels, and 1 for any other channel, so the start value 2 is always replaced. Type 1 tries
	 * Facebook and then AdMob; type 3 tries AdMob alone.
	 */
	private int getPlayInterstitialType() {
		/**
		 * 1--facebook广告 --- admob广告
		 * 3--admob广告
		 */
		int playType = 2;
		String cid = AppInfoUtil.m_channelId;
		if(cid.endsWith("GooglePlay")) {
			playType = 1;
		}else if(AppInfoUtil.isCheckChannel("9app")
				||AppInfoUtil.isCheckChannel("oppo")
				||AppInfoUtil.isCheckChannel("oppoIndia")
				||AppInfoUtil.isCheckChannel("Sansung")
				||AppInfoUtil.isCheckChannel("Huawei")
				||AppInfoUtil.isCheckChannel("smali")){
			playType = 3;
		} else {
			playType = 1;
		}
		return playType;
	}

	@Override
	public boolean isShowAds(){
		return isShowAds;
	}

	/**
	 * GooglePlay gives 1, the listed channels give 3, and anything else gives 2. playVideo plays
	 * Facebook or AdMob on type 1, AdMob on type 3, and reports a failure on type 2.
	 */
	private int getPlayVideoType() {
		/**
		 * 1--facebook广告 --- admob广告
		 */
		int playType = 2;
		String cid = AppInfoUtil.m_channelId;
		if(cid.endsWith("GooglePlay")) {
			playType = 1;
		}else if(AppInfoUtil.isCheckChannel("9app")
				||AppInfoUtil.isCheckChannel("oppo")
				||AppInfoUtil.isCheckChannel("oppoIndia")
				||AppInfoUtil.isCheckChannel("Sansung")
				||AppInfoUtil.isCheckChannel("Huawei")
				||AppInfoUtil.isCheckChannel("smali")){
			playType = 3;
		}else {
			playType = 2;
		}
		return playType;
	}
	private boolean isAdmob_FB_Unity_Ad() {
		return AppInfoUtil.m_channelId.endsWith("GooglePlay")
				|| AppInfoUtil.m_channelId.endsWith("IRONSOURCE");
	}
	@Override
	public void playBanner(int pos,String s) {
		// Banners use AdMob only; isPlayAdmobAdBanner just checks that the wrapper exists.
		if(isPlayAdmobAdBanner()) {
			admobAd.playBanner(s, pos);
		}
		
	}
	@Override
	public void removeBannerAtADType(int adType) {
		if(isPlayAdmobAdBanner()) {
			admobAd.removeBannerAtADType(adType);
		}
		
	}

	@Override
	public void playInterstitialAd(String s) {
		Log.e("ADS===",s);
		boolean isAdPlay = false;
		// Without a usable activity, no network is tried and the call falls through to the failure
		// report.
		if(!cannotPlay()){
			int playType = getPlayInterstitialType();
			// Facebook wins when it has an interstitial ready, with AdMob as the fallback.
			if (playType == 1) {
				if (facebookAd != null && facebookAd.canPlayInterstitialAd()) {
					facebookAd.playInterstitialAd(s);
					isAdPlay = true;
				} else if (admobAd != null && admobAd.canPlayInterstitialAd()) {
					admobAd.playInterstitialAd(s);
					isAdPlay = true;
				}
			} else if(playType == 3){
				if(admobAd != null && admobAd.canPlayInterstitialAd()) {
					admobAd.playInterstitialAd(s);
					isAdPlay = true;
				}
			}
		}
		// PushJniService gets 1 when an ad started and 2 otherwise, with 3 as the second argument,
		// the same number onAdClick counts as CP.
		if(isAdPlay){
			PushJniService.onVideoAdReward(1, 3, s);
		}else{
			PushJniService.onVideoAdReward(2, 3, s);
		}
	}
	@Override
	public void playVideo(String s) {
		// The flag starts true and is cleared on every path that plays nothing, so afterwards it
		// tells whether a video started; for example a channel that gives type 2 reaches the last
		// else and clears it.
		isShowAds = true;
		if(cannotPlay()){
			isShowAds = false;
		}else {
			int playType = getPlayVideoType();
			if (playType == 1) {
				if (facebookAd != null && facebookAd.canPlayVideo()) {
					facebookAd.playVideo(s);
				} else if (admobAd != null && admobAd.canPlayVideo()) {
					admobAd.playVideo(s);
				} else {
					isShowAds = false;
				}
			} else if (playType == 3 && admobAd != null && admobAd.canPlayVideo()) {
				admobAd.playVideo(s);
			} else {
				isShowAds = false;
			}
		}
		// Only failures are reported here: the player sees a loading toast and native code gets
		// result 2 with type 4, the number onAdClick treats as video.
		if(!isShowAds){
			JniService.showToast("Loading video……");
			PushJniService.onVideoAdReward(2, 4, s);
		}
	}
	
	@Override
	public void onResume() {
		// Each lifecycle call reaches AdMob first, then Facebook.
		if(admobAd != null) {
			admobAd.onResume();
		}
		if(facebookAd != null) {
			facebookAd.onResume();
		}
	}
	@Override
	public void onPause() {
		if(admobAd != null) {
			admobAd.onPause();
		}
		if(facebookAd != null) {
			facebookAd.onPause();
		}
	}
	@Override
	public void onDestroy() {
		if(admobAd != null) {
			admobAd.onDestroy();
		}
		if(facebookAd != null) {
			facebookAd.onDestroy();
		}
	}
	@Override
	public boolean isInterstitial() {
		// True when either wrapper has its isInterstitial flag set.
		if((admobAd != null && admobAd.isInterstitial)
				|| (facebookAd != null && facebookAd.isInterstitial)) {
			return true;
		}
		return false;
	}
	@Override
	public void initAtApplication(Application application) {

	}

	// No activity, or the activity is going away
	private boolean cannotPlay() {
		// Activity.isDestroyed needs API 17, so older versions check only isFinishing.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return (m_activity == null || (m_activity.isDestroyed() || m_activity.isFinishing()));
		}else{
			return (m_activity == null || (m_activity.isFinishing()));
		}
	}
}

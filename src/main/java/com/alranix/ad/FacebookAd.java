/*
 * Loads and shows Audience Network interstitials and rewarded videos for the Cocos2d-x game, and
 * reports each stage to the ADCallback and to native code. initActivity or initAd must supply the
 * activity first. setAdId then builds an ad object for each non-empty id and starts its first
 * load, and callers check canPlayInterstitialAd or canPlayVideo before calling the matching play
 * method. The two listeners drive the rest: a failed load is retried after a delay and a closed ad
 * starts the next load. Each native report is posted to the GL thread as onVideoAdReward(state,
 * type, placeId), with type 3 for interstitials and 4 for videos, and it carries the place id
 * given to the last play call.
 */
package com.alranix.ad;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.alranix.common.Common;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Facebook Audience Network twin of AdmobAd for interstitials and rewarded videos. It reports to
 * the ADCallback and to native code with the same codes as AdmobAd.
 */
public class FacebookAd {
    private Cocos2dxActivity appActivity;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Empty until the first playInterstitialAd, so an interstitial load error reported before any
     * play carries "".
     */
    private String interstitialPlaceId = "";
    private String videoPlaceId = "";
    /**
     * Written and read only inside runOnGLThread tasks, so the completion write and the close-time
     * read run in the order they were posted.
     */
    private boolean mIsRewardedVideoComplete = false;
    /**
     * Read through the ad manager's isInterstitial hook while an interstitial may be on screen.
     */
    public boolean isInterstitial = false;
    /**
     * May be null until initActivity runs; every use is null-checked.
     */
    private ADCallback _adCallback = null;

    public void initActivity(Cocos2dxActivity app, ADCallback object) {
        appActivity = app;
        _adCallback = object;
    }

    /**
     * Sets only the activity, not the callback, so _adCallback stays null unless initActivity also
     * runs.
     */
    public void initAd(Cocos2dxActivity app, String appid) {
        appActivity = app;
        // Audience Network reads its app id from the manifest, so appid is not used.
        AudienceNetworkAds.initialize(appActivity);
    }

    // Only the interstitial and rewarded ids are used: Facebook banners are never shown.
    public void setAdId(String bannertop, String bannerbottom, String interstitial, String rewardedvideo, String nativebanner) {
        // An empty id leaves the ad null, so the matching canPlay method answers false from then
        // on.
        if (!interstitial.isEmpty()) {
            mInterstitialAd = new InterstitialAd(appActivity, interstitial);
            loadInterstitialAd();
        }
        if (!rewardedvideo.isEmpty()) {
            mRewardedVideoAd = new RewardedVideoAd(appActivity, rewardedvideo);
            loadRewardedVideoAd();
        }
    }

    // A failed load is tried again 35 seconds later, only while a network is connected.
    private void retryLater(Runnable load) {
        // When offline at the time of failure, no retry is queued, and that slot stays unloaded
        // until something calls its load again.
        if (Common.isNetworkConnected()) {
            // new Handler() binds to the looper of the calling thread, so the reload runs 35000 ms
            // later on that same thread.
            new Handler().postDelayed(load, 35000);
        }
    }

    //-----------------interstitial
    private final InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            Log.e("FacebookAd", "interstitial loaded");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("FacebookAd", "interstitial onError: " + adError.getErrorMessage());
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // State 2 marks a failed interstitial load; rewarded-video load errors send no
                    // native report.
                    PushJniService.onVideoAdReward(2, 3, interstitialPlaceId);
                }
            });
            retryLater(new Runnable() {
                @Override
                public void run() {
                    loadInterstitialAd();
                }
            });
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (_adCallback != null)
                _adCallback.onAdShow(AdConfig.TYPE_FAN, 3);
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // State 1 is sent when the interstitial appears on screen, not when it is
                    // closed.
                    PushJniService.onVideoAdReward(1, 3, interstitialPlaceId);
                }
            });
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (_adCallback != null)
                _adCallback.onAdClick(appActivity, AdConfig.TYPE_FAN, 3, interstitialPlaceId);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared inside the same GL task that sends the dismissal report
                    // (state 4), so native code sees both together.
                    isInterstitial = false;
                    PushJniService.onVideoAdReward(4, 3, interstitialPlaceId);
                }
            });
            // Preload the next interstitial as soon as this one closes.
            loadInterstitialAd();
        }
    };

    private void loadInterstitialAd() {
        // Each load builds a fresh config that attaches the shared listener, so every load's
        // events reach interstitialListener.
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    public void playInterstitialAd(String interstitialId) {
        // As in AdmobAd, only the dismissal clears the flag.
        isInterstitial = true;
        interstitialPlaceId = interstitialId;
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    public boolean canPlayInterstitialAd() {
        // isAdLoaded turns false once the ad is shown, and it turns true again only after the load
        // started on dismissal succeeds.
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
    }

    //-----------------rewardedvideo
    private final RewardedVideoAdListener videoListener = new RewardedVideoAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            Log.e("FacebookAd", "video loaded");
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("FacebookAd", "video onError: " + adError.getErrorMessage());
            retryLater(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideoAd();
                }
            });
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // The rewarded show is reported when the impression is logged, while the interstitial
            // show is reported on display.
            if (_adCallback != null)
                _adCallback.onAdShow(AdConfig.TYPE_FAN, 4);
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (_adCallback != null)
                _adCallback.onAdClick(appActivity, AdConfig.TYPE_FAN, 4, videoPlaceId);
        }

        @Override
        public void onRewardedVideoCompleted() {
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    mIsRewardedVideoComplete = true;
                }
            });
        }

        @Override
        public void onRewardedVideoClosed() {
            // The next video starts loading before the result is reported, so it can be ready for
            // the following request.
            loadRewardedVideoAd();
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // 1 if the video was watched to the reward, otherwise 4.
                    PushJniService.onVideoAdReward(mIsRewardedVideoComplete ? 1 : 4, 4, videoPlaceId);
                    // Reset after the report so that the next video counts as unwatched until it
                    // completes; a video closed early sends state 4.
                    mIsRewardedVideoComplete = false;
                }
            });
        }
    };

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(mRewardedVideoAd.buildLoadAdConfig().withAdListener(videoListener).build());
    }

    public void playVideo(String videoId) {
        videoPlaceId = videoId;
        // Needs setAdId to have been called with a non-empty video id, and canPlayVideo should be
        // true first.
        mRewardedVideoAd.show();
    }

    public boolean canPlayVideo() {
        return mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded();
    }

    //-----------------生命周期的方法-------------------
    // No Facebook views are shown, so there is nothing to resume or pause.
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Both ad objects are null-checked because setAdId creates only those with non-empty ids.
     */
    public void onDestroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
        }
    }
}

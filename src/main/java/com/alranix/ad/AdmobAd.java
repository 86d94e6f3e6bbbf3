/*
 * Drives Google Mobile Ads for a Cocos2d-x activity with a top and a bottom adaptive banner, one
 * interstitial and one rewarded video. Calls run in order: initActivity stores the activity and
 * callback, initAd starts the SDK, setAdId builds each ad whose id is non-empty and starts loading
 * it, and the play methods then show them. SDK listeners report shows and clicks to ADCallback
 * with adType 1 top, 2 bottom, 3 interstitial, 4 video, and send results to the game through
 * PushJniService.onVideoAdReward(status, adType, placeId) on the GL thread. Failed loads are
 * retried after 35 seconds under per-format conditions.
 */
package com.alranix.ad;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alranix.common.Common;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Also the rewarded-video listener; initRewardedVideoAd registers this object, so those SDK
 * callbacks arrive on the methods below.
 */
public class AdmobAd implements AdInterface, RewardedVideoAdListener {
    private InterstitialAd mInterstitialAd;
    private Cocos2dxActivity appActivity;
    private AdmobAd m_admobAd;
    private AdView adViewTop=null;
    private AdView adViewBottom=null;
    /**
     * Static, so these place ids are shared by every instance; each play method stores its id here
     * before showing, and the listeners read it later to tag their reports.
     */
    private static String videoPlaceId = "";
    private static String bannerPlaceId = "";
    private static String interstitialPlaceId = "";

    private static int bannerType = 1;

    private RewardedVideoAd mAd;
    /**
     * Raised by onRewarded and read then cleared by onRewardedVideoAdClosed, both on the GL
     * thread, so the close report knows whether the reward was earned.
     */
    private boolean mIsRewardedVideoComplete = false;

    /**
     * Rewarded unit id kept for reloads after a close or failed load; empty when setAdId got no
     * rewarded id.
     */
    private String m_rewardedId = "";
    public boolean isInterstitial = false;
    public boolean isShowVideo = false;

    /**
     * Set true on a successful load and never reset in this class, so a banner stays marked loaded
     * after later failures.
     */
    public boolean mIsBannerBottomLoaded = false;
    public boolean mIsBannerTopLoaded = false;

    /**
     * Make playBanner send onAdShow at most once per banner for the life of this object.
     */
    public boolean mBannerBottomFirstShow = false;
    public boolean mBannerTopFirstShow = false;

    /**
     * Static once-loaded flags: while false, each failed banner load schedules a retry 35 000 ms
     * later; after the first success, failures are only logged.
     */
    public static boolean mHadBTLoaded = false;
    public static boolean mHadBBLoaded = false;
    private ADCallback _adCallback = null;

    /**
     * Stores the callback; until this runs, every listener sees _adCallback as null and skips it
     * while still reporting to the game.
     */
    @Override
    public void initActivity(Cocos2dxActivity app, ADCallback object) {
        appActivity = app;
        _adCallback = object;
    }

    /**
     * Starts the SDK only for a non-empty appid, which is tested but not passed on; any Throwable
     * from initialization is printed and swallowed. A null appid throws before the try.
     */
    @Override
    public void initAd(Cocos2dxActivity app, String appid) {
        this.m_admobAd = this;
        appActivity = app;
        if (!appid.isEmpty()) {
            try {
                MobileAds.initialize(this.appActivity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Log.e("alranix", "MobileAds.initialize");
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    //添加广告 Id
    public void setAdId(String bannertop, String bannerbottom, String interstitial, String rewardedvideo, String nativebanner) {
        //Banner
        if (!bannertop.isEmpty()) {
            // Each non-empty id builds that ad and starts its load; an empty id leaves the field
            // null, so the null checks in the banner and interstitial methods skip it. appActivity
            // must already be set by initActivity or initAd.
            initBannerTop(bannertop);

        }
        if (!bannerbottom.isEmpty()) {
            initBannerBottom(bannerbottom);

        }
        //interstitial
        if (!interstitial.isEmpty()) {
            initInterstitialAd(interstitial);
        }

        //rewardedvideo
        if (!rewardedvideo.isEmpty()) {
            m_rewardedId = rewardedvideo;
            initRewardedVideoAd(rewardedvideo);
        }
        // This is the interstitial's first load, since initInterstitialAd only builds it; with no
        // interstitial id the field is null and nothing happens.
        requestNewInterstitial();
    }

    /**
     * Pixel width divided by density gives the width in dp; e.g. 1080 px at density 2.75 gives
     * 392.7, cut to 392 by the int cast.
     */
    private AdSize getAdSize() {
        Display display = appActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(appActivity, adWidth);
    }

    //banner top
    private void initBannerTop(String bannerId) {
        // The view starts loading, is added at the top of the content, then hidden with GONE, so
        // it loads unseen and appears only when playBanner(id, 1) shows it.
        adViewTop = new AdView(appActivity);
        adViewTop.setAdSize(getAdSize());
        adViewTop.setAdUnitId(bannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        appActivity.addContentView(adViewTop, adParams);
        adViewTop.setVisibility(View.GONE);
        adViewTop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mIsBannerTopLoaded = true;
                if (!mHadBTLoaded) {
                    mHadBTLoaded = true;
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Banner", "onAdFailedToLoad: "+errorCode );
                if (!mHadBTLoaded) {
                    // Each failure posts one reload 35 000 ms later, only while no top banner has
                    // ever loaded; new Handler() binds to the calling thread's Looper, so the
                    // reload runs there.
                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adViewTop.loadAd(adRequest);
                        }
                    }, 35000);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening the ad counts as the click: onAdClick with slot 1, then status 1 to the
                // game. bannerPlaceId is shared by both banners and holds whatever playBanner last
                // stored.
                if (bannerPlaceId != null) {
                    if (_adCallback != null)
                        _adCallback.onAdClick(appActivity, AdConfig.TYPE_ADMOB, 1, bannerPlaceId);
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.onVideoAdReward(1, 1, bannerPlaceId);
                        }
                    });
                }
            }

            @Override
            public void onAdClosed() {
                if (_adCallback != null)
                    _adCallback.onAdShow(AdConfig.TYPE_ADMOB, 1);
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }


    //banner bottom
    private void initBannerBottom(String bannerId) {
        // Same set-up as the top banner, anchored to the bottom, with slot code 2 in every report
        // and its own once-loaded flag.
        adViewBottom = new AdView(appActivity);
        adViewBottom.setAdSize(getAdSize());
        adViewBottom.setAdUnitId(bannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBottom.loadAd(adRequest);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        appActivity.addContentView(adViewBottom, adParams);
        adViewBottom.setVisibility(View.GONE);
        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Banner", "onAdLoaded: " );
                mIsBannerBottomLoaded = true;
                if (!mHadBBLoaded) {
                    mHadBBLoaded = true;
                }

            }

            @Override

            public void onAdFailedToLoad(int errorCode) {
                Log.e("Banner", "onAdFailedToLoad: "+errorCode );
                if (!mHadBBLoaded) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adViewBottom.loadAd(adRequest);
                        }
                    }, 35000);
                }
            }
            @Override
            public void onAdOpened() {
                if (bannerPlaceId != null) {
                    if (_adCallback != null)
                        _adCallback.onAdClick(appActivity, AdConfig.TYPE_ADMOB, 2, bannerPlaceId);
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.onVideoAdReward(1, 2, bannerPlaceId);

                        }
                    });
                }
            }

            @Override
            public void onAdClosed() {
                if (_adCallback != null)
                    _adCallback.onAdShow(AdConfig.TYPE_ADMOB, 2);
            }

            @Override
            public void onAdLeftApplication() {

            }
        } ;
        adViewBottom.setAdListener(adlistener);
        //adview  end
    }


    //参数  bannerPlaceId 上报触发广告，bannerType 广告类型
    @Override
    public void playBanner(String bannerPlaceId, int bannerType) {
        // Stored first, so a later open of either banner reports this id.
        AdmobAd.bannerPlaceId = bannerPlaceId;
        AdmobAd.bannerType = bannerType;
        // Only 1 (top) and 2 (bottom) show a banner; other values just update the stored fields.
        // onAdShow fires here only if that banner has loaded and was not reported before:
        // playBanner(id, 1) twice after a load reports once, and a call before the load reports
        // nothing, with no report when the load finishes.
        if (bannerType == 1) {
            if (adViewTop != null) {
                adViewTop.setVisibility(View.VISIBLE);
                if (mIsBannerTopLoaded && !mBannerTopFirstShow){
                    mBannerTopFirstShow = true;
                    if (_adCallback != null)
                        _adCallback.onAdShow(AdConfig.TYPE_ADMOB, 1);
                }
            }

        } else if (bannerType == 2) {
            if (adViewBottom != null){
                adViewBottom.setVisibility(View.VISIBLE);
                if (mIsBannerBottomLoaded && !mBannerBottomFirstShow) {
                    mBannerBottomFirstShow = true;
                    if (_adCallback != null)
                        _adCallback.onAdShow(AdConfig.TYPE_ADMOB,2);
                }
            }

        }
    }


    /**
     * Hides the view only: the AdView, its loaded state and the first-show flag remain, so a later
     * playBanner shows it again with no new request and no new onAdShow.
     */
    public void removeBannerAtADType(int type) {
        if (type == 1) {
            if (adViewTop != null)
                adViewTop.setVisibility(View.GONE);
        } else if (type == 2) {
            if (adViewBottom != null)
                adViewBottom.setVisibility(View.GONE);
        }
    }



    //-----------------interstitial
    private void initInterstitialAd(String interstitialId) {
        // Builds the interstitial and its listener without loading; requestNewInterstitial in
        // setAdId starts the first load.
        mInterstitialAd = new InterstitialAd(appActivity);
        mInterstitialAd.setAdUnitId(interstitialId);
        AdListener adlisenter = new AdListener() {
            @Override
            public void onAdLoaded() {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Reports status 2 with type 3, then schedules a reload 35 000 ms later only if
                // Common.isNetworkConnected() is true at that moment; a failure while offline gets
                // no retry from here.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.onVideoAdReward(2, 3, interstitialPlaceId);
                    }
                });
                if (Common.isNetworkConnected()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNewInterstitial();
                        }
                    }, 35000);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening counts as the show: onAdShow with type 3 and status 1 to the game,
                // tagged with the id stored by playInterstitialAd.
                if (_adCallback != null)
                    _adCallback.onAdShow(AdConfig.TYPE_ADMOB, 3);

                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.onVideoAdReward(1, 3, interstitialPlaceId);

                    }
                });
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app after a tap is what reports an interstitial click.
                if (_adCallback != null)
                    _adCallback.onAdClick(appActivity, AdConfig.TYPE_ADMOB, 3,interstitialPlaceId);

            }

            @Override
            public void onAdClosed() {
                // isInterstitial is cleared on the GL thread with the status 4 report, while the
                // reload on the next line starts at once on the listener's thread.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        isInterstitial = false;
                        PushJniService.onVideoAdReward(4, 3, interstitialPlaceId);

                    }
                });
                requestNewInterstitial();
            }
        };
        mInterstitialAd.setAdListener(adlisenter);

    }

    private void requestNewInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void playInterstitialAd(String interstitialId) {
        // Set before the null check, so it becomes true even when nothing is shown, and only
        // onAdClosed clears it; loaded state is checked by canPlayInterstitialAd, not here.
        isInterstitial = true;
        interstitialPlaceId = interstitialId;
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }


    public boolean canPlayInterstitialAd() {
        if (mInterstitialAd != null)
            return mInterstitialAd.isLoaded();
        return false;
    }
    //-----------------interstitial  end

    //rewardedvideo
    private void initRewardedVideoAd(String videoid) {
        // Takes the SDK's shared rewarded ad and registers this object as its listener before the
        // first load.
        mAd = MobileAds.getRewardedVideoAdInstance(appActivity);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(videoid);
    }

    private void loadRewardedVideoAd(String m_videoId) {
        // An empty extras bundle for the AdMob adapter; the request carries no other options.
        Bundle extras = new Bundle();
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAd.loadAd(m_videoId, adRequest);
    }


    public void playVideo(String videoId) {
        // Precondition: setAdId received a rewarded id, since mAd is created only there. The id is
        // stored before show() so the open, leave and close reports carry it.
        videoPlaceId = videoId;
        mAd.show();

        isShowVideo = true;
    }

    public boolean canPlayVideo() {
        if (mAd != null) {
            return mAd.isLoaded();
        } else {
            return false;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.e("AdmobAd", "onRewardedVideoAdLoaded");

    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (_adCallback != null)
            _adCallback.onAdShow(AdConfig.TYPE_ADMOB, 4);

        Log.e("AdmobAd", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("AdmobAd", "onRewardedVideoStarted");
    }


    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("AdmobAd", "onRewardedVideoAdClosed");
        // The next video starts loading at once; the result waits for the GL thread, where status
        // is 1 if onRewarded set the flag, else 4, and both flags reset for the next play. E.g.
        // reward then close sends onVideoAdReward(1, 4, id); closing early sends (4, 4, id).
        loadRewardedVideoAd(m_rewardedId);
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsRewardedVideoComplete) {
                    PushJniService.onVideoAdReward(4, 4, videoPlaceId);
                } else {
                    PushJniService.onVideoAdReward(1, 4, videoPlaceId);
                }
                mIsRewardedVideoComplete = false;
                isShowVideo = false;
            }
        });
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.e("AdmobAd", "onRewarded");
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                mIsRewardedVideoComplete = true;
            }
        });
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app from the video is what reports a type 4 click.
        if (_adCallback != null)
            _adCallback.onAdClick(appActivity, AdConfig.TYPE_ADMOB, 4, videoPlaceId);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        retryLoadingRewardedVideo();
    }

    private void retryLoadingRewardedVideo() {
        // One reload with the stored id 35 000 ms later, only if the network is up when the
        // failure arrives; offline failures get no retry from here.
        if (Common.isNetworkConnected()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideoAd(m_rewardedId);
                }
            }, 35000);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }



    //-----------------生命周期的方法-------------------
    @Override
    public void onResume() {
        // Forwards the lifecycle to each banner that exists; banners never created are skipped.
        if (adViewTop != null) {
            adViewTop.resume();
        }
        if (adViewBottom != null) {
            adViewBottom.resume();
        }
    }

    @Override
    public void onPause() {
        if (adViewTop != null) {
            adViewTop.pause();
        }
        if (adViewBottom != null) {
            adViewBottom.pause();
        }
    }

    @Override
    public void onDestroy() {

        // Destroys both banners and the rewarded ad when present; the interstitial gets no
        // teardown call here.
        if (adViewTop != null) {
            adViewTop.destroy();
        }
        if (adViewBottom != null) {
            adViewBottom.destroy();
        }
        if (mAd != null) {
            mAd.destroy(appActivity);
        }
    }
}

/*
 * Wraps the TradPlus SDK for a Cocos2dx game with one interstitial unit, one rewarded-video unit
 * and one banner view, all built in initAd from the unit ids in TradConfig. Callers store the
 * activity through initActivity and then call initAd; playVideo and playInterstitialAd do nothing
 * until the units exist. Both full-screen units share one listener. On show it reports eCPM-based
 * revenue to AdjustManager, and on dismissal it sends the game a reward result on the GL thread,
 * using a flag set by onInterstitialRewarded. The banner is loaded at once but kept hidden until
 * playBanner, and removeBanner hides it again.
 */
package com.alranix.tradplus;

import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.a_alranix_tradplus_library.R;
import com.tradplus.ads.mobileads.TradPlus;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.TradPlusInterstitial;
import com.tradplus.ads.mobileads.TradPlusInterstitialExt;
import com.tradplus.ads.mobileads.TradPlusView;
import com.tradplus.ads.network.OnAllInterstatitialLoadedStatusListener;
import com.alranix.service.AdjustEventConfig;
import com.alranix.service.AdjustManager;
import com.alranix.service.PushJniService;
import com.alranix.service.StatisticService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TradPlusAd implements AdInterface {
    private final String Tag = "TradPlusAd";
    private TradPlusInterstitialExt mTradPlusInterstitial = null;
    private TradPlusInterstitialExt mTradPlusRewardVideo = null;
    private TradPlusView mTradPlusBannerView = null;
    private View BannerContent = null;
    /**
     * Set true by onInterstitialRewarded, then read and cleared when a full-screen ad is
     * dismissed, so the result sent reflects the ad that just closed.
     */
    private boolean mIsRewardedVideoComplete = false;
    /**
     * Used to post work to the UI thread and the GL thread, and by isInterstitialAdReady to build
     * the ads on demand.
     */
    private Cocos2dxActivity mActivity = null;

    @Override
    public void initActivity(Cocos2dxActivity activity, ADCallback closeCallback) {
        mActivity = activity;
    }

    /**
     * Starts the SDK with TradConfig.APPID as it is at call time, so SetTradPlusAppID must be
     * called first; exceptions are printed and swallowed.
     */
    public void initAtApplication(Application application) {
        try {
            TradPlus.invoker().initSDK(application,TradConfig.APPID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds both full-screen units and the banner from the TradConfig ids current at call time,
     * and replaces any earlier objects if called again. An exception stops the remaining setup and
     * is only printed, so a failure on the interstitial leaves the rewarded unit and the banner
     * null.
     */
    @Override
    public void initAd(final Cocos2dxActivity activity, String id) {
        try {
            mTradPlusInterstitial = new TradPlusInterstitialExt(activity, TradConfig.INTERSTITIAL_ADUNITID, true);
            mTradPlusInterstitial.initUnitId();
            // Both units get the same listener objects; the show callback tells them apart by unit
            // id.
            mTradPlusInterstitial.setInterstitialAdListener(mInterAdListener);
            mTradPlusInterstitial.setOnAllInterstatitialLoadedStatusListener(mAllLoadListener);

            mTradPlusRewardVideo = new TradPlusInterstitialExt(activity, TradConfig.REWRDVIDEO_ADUNITID, true);
            mTradPlusRewardVideo.initUnitId();
            mTradPlusRewardVideo.setInterstitialAdListener(mInterAdListener);
            mTradPlusRewardVideo.setOnAllInterstatitialLoadedStatusListener(mAllLoadListener);

            // The banner layout is sized to its content and centred horizontally, and it is added
            // on top of the existing content view rather than replacing it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            View BannerContent = LayoutInflater.from(activity).inflate(R.layout.activity_banner, null);
            if (BannerContent != null) {
                activity.addContentView(BannerContent, params);

                // R.id.BannerView must exist in activity_banner; findViewById searches the whole
                // activity, including the layout just added.
                mTradPlusBannerView = activity.findViewById(R.id.BannerView);
                mTradPlusBannerView.setAdUnitId(TradConfig.BANNER_ADUNITID);
                mTradPlusBannerView.setAdViewListener(mAdViewListener);
                // The ad is requested now but hidden, so playBanner only has to make it visible.
                mTradPlusBannerView.loadAd();
                mTradPlusBannerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playVideo(String id) {
        // Does nothing until initAd has created the unit; errors from showing are printed, not
        // rethrown.
        if(mTradPlusRewardVideo != null){
            try {
                mTradPlusRewardVideo.entryAdScenario();
                mTradPlusRewardVideo.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void playInterstitialAd(String id) {
        if(mTradPlusInterstitial != null){
            try {
                mTradPlusInterstitial.entryAdScenario();
                mTradPlusInterstitial.show();
            }catch (Exception e){
                    e.printStackTrace();
            }
        }
    }

    /**
     * Returns the SDK readiness flag. If the interstitial has not been built yet, initAd runs now
     * with the stored activity and false is returned, so a later call can return true once loading
     * finishes.
     */
    public boolean isInterstitialAdReady() {
        if(mTradPlusInterstitial != null){
            return mTradPlusInterstitial.isReady();
        }else{
            initAd(mActivity, "");
            return false;
        }

    }



    @Override
    public void playBanner(final String id, final int position) {
        System.out.println("playBanner" );
        // Android views may only be changed on the UI thread, so the change is posted there and
        // the method can be called from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTradPlusBannerView != null) {
                    try {
                        mTradPlusBannerView.entryAdScenario();
                        mTradPlusBannerView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only hides the view and does not destroy it, so playBanner can show it again.
     */
    public void removeBanner(int position) {
        System.out.println("removeBanner" );
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTradPlusBannerView != null) {
                    try {
                        mTradPlusBannerView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Releases all three ad objects and clears the fields, so the null checks in the show methods
     * make them no-ops afterwards; initAd must run again before ads can be shown.
     */
    @Override
    public void onDestroy() {
        try {
            mTradPlusInterstitial.onDestroy();
            mTradPlusRewardVideo.onDestroy();
            mTradPlusBannerView.destroy();

            mTradPlusInterstitial = null;
            mTradPlusRewardVideo = null;
            mTradPlusBannerView = null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Shared by the interstitial and the rewarded video, so each callback here can come from
     * either unit.
     */
    private TradPlusInterstitial.InterstitialAdListener mInterAdListener = new TradPlusInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialLoad(TradPlusInterstitial interstitial) {
            Log.v(Tag, "广告加载 onInterstitialLoad");
        }

        @Override
        public void  onInterstitialLoaded(TradPlusInterstitial interstitial) {
            Log.v(Tag, "广告加载完成 onInterstitialLoaded");
        }

        @Override
        public void onInterstitialFailed(TradPlusInterstitial interstitial, TradPlusErrorCode errorCode) {
            if (errorCode != null) {
                Log.v(Tag, "广告加载失败 onInterstitialFailed：" + errorCode.getCode()+" ,"+errorCode.getErrormessage());
            }
        }

        @Override
        public void onInterstitialShown(TradPlusInterstitial interstitial) {
            Log.v(Tag, "广告展示 onInterstitialShown");

            // Paired with the false passed in onInterstitialDismissed, marking the span while a
            // full-screen ad is on screen.
            StatisticService.getInstance().OnResumeShowInsAd(true);

            String adID;
            // Any unit id other than the configured interstitial, including the rewarded video, is
            // recorded as video revenue.
            if(TradConfig.INTERSTITIAL_ADUNITID != null && TradConfig.INTERSTITIAL_ADUNITID.equals(interstitial.getAdUnitId())){
                adID = AdjustEventConfig.RevenueIntersttial;
            }else{
                adID = AdjustEventConfig.RevenueVideo;
            }

            try {
                // eCPM is per thousand impressions, so one impression earns eCPM / 1000; for
                // example, an eCPM string of "2.5" reports 0.0025 USD. A null or non-numeric value
                // throws and is caught, and then no revenue event is sent.
                String ecpm = interstitial.getAdSourceEcpm();
                double temp = Double.parseDouble(ecpm) / 1000f;
                AdjustManager.getInstance().onRevenueEvent(adID, temp, "USD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInterstitialClicked(TradPlusInterstitial interstitial) {
            Log.v(Tag, "广告点击 onInterstitialClicked");
        }

        @Override
        public void onInterstitialDismissed(TradPlusInterstitial interstitial) {
            Log.v(Tag, "广告关闭 onInterstitialDismissed");
            StatisticService.getInstance().OnResumeShowInsAd(false);

            // The result is queued onto the Cocos2dx GL thread, and the flag is read when the
            // runnable runs there, not at the moment the ad closes.
            mActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The first argument is 1 if a reward arrived before
                                                // this close and 4 otherwise. The call also runs
                                                // when an interstitial closes, always with the
                                                // rewarded-video unit id.
                                                if (!mIsRewardedVideoComplete) {
                                                    PushJniService.onVideoAdReward(4, 4, TradConfig.REWRDVIDEO_ADUNITID);
                                                } else {
                                                    PushJniService.onVideoAdReward(1, 4, TradConfig.REWRDVIDEO_ADUNITID);
                                                }
                                                // Reset so the next full-screen ad starts out
                                                // unrewarded.
                                                mIsRewardedVideoComplete = false;

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
        }

        @Override
        public void onInterstitialRewarded(final TradPlusInterstitial interstitial ,final String rewardName,final int rewardAmount) {
            // Only records the reward; the game is told when the ad is dismissed.
            mIsRewardedVideoComplete = true;
            Log.v(Tag, "广告播放结束 onInterstitialRewarded");
        }
    };



    /**
     * SDK中的所有广告位加载完成状态
     */
    private OnAllInterstatitialLoadedStatusListener mAllLoadListener = new OnAllInterstatitialLoadedStatusListener() {

        @Override
        public void onLoadStatus(boolean isloaded, String unitId) {
            Log.v(Tag, "全局广告加载状态 onLoadStatus：" + isloaded+"  id:"+unitId);

        }
    };

    /**
     * Revenue is reported when a banner loads, which first happens in initAd while the view is
     * still hidden.
     */
    private TradPlusView.FSAdViewListener mAdViewListener = new TradPlusView.FSAdViewListener() {

        /**
         * 广告加载完成
         */
        @Override
        public void onAdViewLoaded(TradPlusView adView) {
            Log.v(Tag, "Banner广告加载成功 onAdViewLoaded");

            try {
                String ecpm = adView.getAdSourceEcpm();
                // Uses the same per-impression conversion as the full-screen ads, recorded under
                // the banner revenue id; parse failures are caught and send nothing.
                double temp = Double.parseDouble(ecpm) / 1000f;
                AdjustManager.getInstance().onRevenueEvent(AdjustEventConfig.RevenueBanner, temp, "USD");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 广告加载失败
         */
        @Override
        public void onAdViewFailed(TradPlusView adView, TradPlusErrorCode errorCode) {
            if (errorCode != null) {
                Log.v(Tag, "Banner广告加载失败 onAdViewFailed：" + errorCode.getCode()+" ,"+errorCode.getErrormessage());
            }
        }

        /**
         * 广告点击时触发
         */
        @Override
        public void onAdViewClicked(TradPlusView adView) {
        }


        /**
         * 广告展开时触发
         */
        @Override
        public void onAdViewExpanded(TradPlusView adView) {
            Log.v(Tag, "Banner广告展示 onAdViewExpanded");
        }

        /**
         * 广告收起时触发
         */
        @Override
        public void onAdViewCollapsed(TradPlusView adView) {
        }

        /**
         * banner等广告资源加载完成
         */
        @Override
        public void onAdsSourceLoaded(Object obj) {
            Log.v(Tag, "Banner广告资源加载成功 onAdsSourceLoaded");
        }
    };



}

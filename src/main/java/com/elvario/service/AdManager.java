/*
 * Routes the game's ad requests to a single TradPlus SDK wrapper, which the constructor creates
 * after writing the app, reward video, banner and interstitial ids into TradConfig. getInstance
 * builds one shared instance and registers it as its own delegate. initAtApplication prepares the
 * base class and the wrapper, and initActivity stores the activity and hands it to the wrapper.
 * The play, remove and lifecycle methods then forward to the wrapper, each returning early when it
 * is null, and banner calls act only on position or type 1.
 */
package com.elvario.service;

import android.app.Application;
import android.os.Build;

import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.service.StatisticService;
import com.alranix.tradplus.TradConfig;
import com.alranix.tradplus.TradPlusAd;

public class AdManager extends MyAdInterface {

    public static AdManager instance;
    /**
     * Creates the shared instance on the first call and makes it its own delegate, so every later
     * call returns that same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.setDelegate(instance);
        }
        return instance;
    }

    private BaseAppActivity m_activity = null;

    private TradPlusAd mTradPlusAd = null;

    public AdManager() {
        // The ids are written into TradConfig before the TradPlusAd wrapper is constructed below.
        TradConfig.SetTradPlusAppID("YOUR_TRADPLUS_APP_ID");
        TradConfig.SetTradPlusRewardVideoId("YOUR_TRADPLUS_REWARD_VIDEO_ID");
        TradConfig.SetTradPlusBannerId("YOUR_TRADPLUS_BANNER_ID");
        TradConfig.SetTradPlusIntAdId("YOUR_TRADPLUS_INTERSTITIAL_ID");
        mTradPlusAd = new TradPlusAd();
    }

    @Override
    public  void initAtApplication(Application application) {
        // The base class setup runs before the wrapper's own application setup.
        super.initAtApplication(application);
        mTradPlusAd.initAtApplication(application);
    }

    @Override
    public  void initActivity(BaseAppActivity activity) {
        m_activity = activity;
        // The activity is stored before it is passed on, with no callback.
        mTradPlusAd.initActivity(m_activity, null);
    }

    public void initAd(BaseAppActivity activity, boolean isAdmobAdFirst) {
        mTradPlusAd.initAd(activity, null);
    }

    @Override
    public void playBanner(int pos, String s) {
        if (mTradPlusAd == null) {
            return;
        }
        // Only position 1 reaches the wrapper, and any other position is ignored; note that the
        // wrapper takes s first and the position second.
        if (pos == 1) {
            mTradPlusAd.playBanner(s, pos);
        }
    }

    @Override
    public void removeBannerAtADType(int adType) {
        if (mTradPlusAd == null) {
            return;
        }
        // Only banner type 1 is handled, and it is kept on screen while StatisticService reports
        // the game UI or an open dialog.
        if (adType != 1) {
            return;
        }
        // 移除banner
        if (!StatisticService.getInstance().IsGameUI() && !StatisticService.getInstance().isOnDialog()) {
            mTradPlusAd.removeBanner(adType);
        }
    }

    @Override
    public void playInterstitialAd(String s) {
        if (mTradPlusAd == null) {
            return;
        }
        mTradPlusAd.playInterstitialAd(s);
        // The interstitial event is recorded right after the play request, whether or not an ad
        // was ready to show.
        StatisticService.getInstance().OnInstertitalEvent();
    }

    @Override
    public void playVideo(String s) {
        if (mTradPlusAd == null) {
            return;
        }
        mTradPlusAd.playVideo(s);
    }

    public boolean checkAD(int adType, String s) {
        if (mTradPlusAd == null) {
            return false;
        }
        // The result is the wrapper's interstitial readiness alone; adType and s do not change it.
        return mTradPlusAd.isInterstitialAdReady();
    }

    private boolean mIsGameUI = false;
    @Override
    public boolean isInterstitial() {
        // Always reports false.
        return false;
    }


    @Override
    public void onResume() {
        if (mTradPlusAd == null) {
            return;
        }
        mTradPlusAd.onResume();
    }

    @Override
    public void onPause() {
       if (mTradPlusAd == null) {
            return;
        }
        mTradPlusAd.onPause();
    }

    @Override
    public void onDestroy() {
        if (mTradPlusAd == null) {
            return;
        }
        mTradPlusAd.onDestroy();
    }

    // No activity, or the activity is going away
    private boolean cannotPlay() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
        // isFinishing alone.
        return m_activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?m_activity.isDestroyed() || m_activity.isFinishing() : m_activity.isFinishing());
    }

    private boolean isShowLoading = false;
    public boolean isShowVedio() {
        return false;
    }
}

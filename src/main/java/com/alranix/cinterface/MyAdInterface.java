package com.alranix.cinterface;

import android.app.Application;

import com.alranix.base.BaseAppActivity;

/**
 * Base of the ad managers. The game reaches ads only through the delegate set here; each hook does
 * nothing until a manager overrides it.
 */
public abstract class MyAdInterface {
    private static MyAdInterface delegate = null;

    public static MyAdInterface getDelegate() {
        return delegate;
    }

    public static void setDelegate(MyAdInterface adDelegate) {
        delegate = adDelegate;
    }

    public void initAtApplication(Application application) {
    }

    public void initActivity(BaseAppActivity activity) {
    }

    public void initAd(BaseAppActivity activity) {
    }

    public void initFacebookAd(BaseAppActivity activity) {
    }

    public void onLoadAD(int adType, String adInfo) {
    }

    public void playBanner(int pos, String adInfo) {
    }

    public void removeBannerAtADType(int adType) {
    }

    public void playInterstitialAd(String adInfo) {
    }

    public void playVideo(String adInfo) {
    }

    public boolean isInterstitial() {
        return false;
    }

    public boolean isShowAds() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

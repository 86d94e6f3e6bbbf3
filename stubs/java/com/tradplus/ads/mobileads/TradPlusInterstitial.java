/*
 * Stand-in for the TradPlus ad SDK: a full-screen unit (interstitial or rewarded video). It answers
 * on the main thread as the SDK does: a load always fills; show() plays the loaded ad through
 * (shown now; then rewarded, if the dashboard has the unit as rewarded video, and dismissed).
 */
package com.tradplus.ads.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.network.OnAllInterstatitialLoadedStatusListener;

public class TradPlusInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoad(TradPlusInterstitial interstitial);

        void onInterstitialLoaded(TradPlusInterstitial interstitial);

        void onInterstitialFailed(TradPlusInterstitial interstitial, TradPlusErrorCode errorCode);

        void onInterstitialShown(TradPlusInterstitial interstitial);

        void onInterstitialClicked(TradPlusInterstitial interstitial);

        void onInterstitialDismissed(TradPlusInterstitial interstitial);

        void onInterstitialRewarded(TradPlusInterstitial interstitial, String rewardName, int rewardAmount);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    /** Loads again after each show. */
    protected final boolean mAutoLoad;
    private InterstitialAdListener mListener;
    private OnAllInterstatitialLoadedStatusListener mStatusListener;
    private boolean mReady = false;

    protected TradPlusInterstitial(Context context, String adUnitId, boolean autoLoad) {
        mAdUnitId = adUnitId;
        mAutoLoad = autoLoad;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void setOnAllInterstatitialLoadedStatusListener(OnAllInterstatitialLoadedStatusListener listener) {
        mStatusListener = listener;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public String getAdSourceEcpm() {
        return TradPlus.adSourceEcpm;
    }

    public boolean isReady() {
        return mReady;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                if (mListener != null) {
                    mListener.onInterstitialLoaded(TradPlusInterstitial.this);
                }
                if (mStatusListener != null) {
                    mStatusListener.onLoadStatus(true, mAdUnitId);
                }
            }
        });
    }

    /** Shows nothing while no ad is loaded. */
    public void show() {
        if (!mReady || mListener == null) {
            return;
        }
        mReady = false;
        mListener.onInterstitialShown(this);
        // The ad plays until the viewer closes it, which is the next turn of the main looper.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TradPlus.rewardedUnitIds.contains(mAdUnitId)) {
                    mListener.onInterstitialRewarded(TradPlusInterstitial.this, "", 1);
                }
                mListener.onInterstitialDismissed(TradPlusInterstitial.this);
                if (mAutoLoad) {
                    load();
                }
            }
        });
    }

    public void onDestroy() {
        mListener = null;
        mStatusListener = null;
        mReady = false;
    }
}

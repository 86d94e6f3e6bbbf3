/*
 * Stand-in for the TradPlus ad SDK: the banner view (inflated from a layout). loadAd() always
 * fills and tells the listener on the main thread; the banner shows whenever the view is visible.
 */
package com.tradplus.ads.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TradPlusView extends FrameLayout {

    public interface FSAdViewListener {
        void onAdViewLoaded(TradPlusView adView);

        void onAdViewFailed(TradPlusView adView, TradPlusErrorCode errorCode);

        void onAdViewClicked(TradPlusView adView);

        void onAdViewExpanded(TradPlusView adView);

        void onAdViewCollapsed(TradPlusView adView);

        void onAdsSourceLoaded(Object obj);
    }

    private FSAdViewListener mListener;

    public TradPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The unit id only names the unit on the dashboard. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdViewListener(FSAdViewListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdViewLoaded(TradPlusView.this);
                }
            }
        });
    }

    public void entryAdScenario() {
    }

    public String getAdSourceEcpm() {
        return TradPlus.adSourceEcpm;
    }

    public void destroy() {
        mListener = null;
    }
}

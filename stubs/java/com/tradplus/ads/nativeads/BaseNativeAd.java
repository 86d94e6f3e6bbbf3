/*
 * Stand-in for the TradPlus ad SDK: a loaded native ad as an adapter hands it over. Impressions and
 * clicks the adapter reports go to the SDK's native event listener.
 */
package com.tradplus.ads.nativeads;

import android.view.View;

public abstract class BaseNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private NativeEventListener mNativeEventListener;

    public void setNativeEventListener(NativeEventListener listener) {
        mNativeEventListener = listener;
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    protected final void notifyAdImpressed() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdClicked();
        }
    }
}

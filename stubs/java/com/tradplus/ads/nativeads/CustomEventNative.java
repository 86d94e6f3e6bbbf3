/*
 * Stand-in for the TradPlus ad SDK: the base of a native adapter for one ad network, and what the
 * adapter tells the SDK.
 */
package com.tradplus.ads.nativeads;

import android.content.Context;

import com.tradplus.ads.mobileads.TradPlusErrorCode;

import java.util.Map;

public abstract class CustomEventNative {

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(TradPlusErrorCode errorCode);

        void onNativeAdClicked(String networkName);
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener,
                                         Map<String, Object> localExtras, Map<String, String> serverExtras);
}

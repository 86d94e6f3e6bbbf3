/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): a native banner
 * ad, with an icon and no media view (see NativeAdBase for how it loads and takes clicks).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView) {
        registerViews(view, null);
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        registerViews(view, clickableViews);
    }
}

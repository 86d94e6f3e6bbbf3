/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): a native ad. It
 * loads as every ad does (BaseAd), with the one test creative below (as Audience Network's test
 * mode serves one). A view registered for interaction logs the impression once, and a click on it
 * (or on each listed view) reaches the listener's onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NativeAdBase extends BaseAd<NativeAdListener> {
    private boolean mImpressionLogged = false;
    private final List<View> mRegisteredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        super(placementId);
    }

    @Override
    public void destroy() {
        unregisterView();
        super.destroy();
    }

    public String getAdvertiserName() {
        return loaded ? "Audience Network" : null;
    }

    public String getAdHeadline() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "A test ad from Audience Network." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install Now" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Available on Google Play" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    /** No list: the whole view takes clicks. */
    void registerViews(View view, List<View> clickableViews) {
        unregisterView();
        mRegisteredViews.addAll(clickableViews != null ? clickableViews : Collections.singletonList(view));
        for (View clickable : mRegisteredViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        if (!mImpressionLogged && listener != null) {
            mImpressionLogged = true;
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        for (View clickable : mRegisteredViews) {
            clickable.setOnClickListener(null);
        }
        mRegisteredViews.clear();
    }
}

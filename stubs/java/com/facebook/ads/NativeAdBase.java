/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): a native ad. A
 * load answers on the main thread through its listener: an empty placement id gets AdError.NO_FILL,
 * any other gets the one test creative below (as Audience Network's test mode serves one). A view
 * registered for interaction logs the impression once, and a click on it (or on each listed view)
 * reaches the listener's onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String mPlacementId;
    private NativeAdListener mListener;
    private boolean mLoaded = false;
    private boolean mImpressionLogged = false;
    private final List<View> mRegisteredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener mConfigListener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            mConfigListener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(mConfigListener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener mConfigListener;

        NativeLoadAdConfig(NativeAdListener listener) {
            mConfigListener = listener;
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        mListener = config.mConfigListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    mListener.onError(NativeAdBase.this, AdError.NO_FILL);
                } else {
                    mLoaded = true;
                    mListener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    @Override
    public boolean isAdLoaded() {
        return mLoaded;
    }

    @Override
    public void destroy() {
        unregisterView();
        mListener = null;
        mLoaded = false;
    }

    public String getAdvertiserName() {
        return mLoaded ? "Audience Network" : null;
    }

    public String getAdHeadline() {
        return mLoaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return mLoaded ? "A test ad from Audience Network." : null;
    }

    public String getAdCallToAction() {
        return mLoaded ? "Install Now" : null;
    }

    public String getAdSocialContext() {
        return mLoaded ? "Available on Google Play" : null;
    }

    public String getSponsoredTranslation() {
        return mLoaded ? "Sponsored" : null;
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
                    if (mListener != null) {
                        mListener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        if (!mImpressionLogged && mListener != null) {
            mImpressionLogged = true;
            mListener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        for (View clickable : mRegisteredViews) {
            clickable.setOnClickListener(null);
        }
        mRegisteredViews.clear();
    }
}

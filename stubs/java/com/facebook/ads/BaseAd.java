/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): what every ad
 * unit shares. A load answers through its config's listener on the main thread: loaded, or
 * AdError.NO_FILL for an empty placement.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class BaseAd<L extends AdListener> implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    L listener;
    boolean loaded = false;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    public static final class LoadAdConfig<L> {
        private final L listener;

        private LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }

    public static final class LoadAdConfigBuilder<L> {
        private L listener;

        public LoadAdConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<L>(listener);
        }
    }

    public LoadAdConfigBuilder<L> buildLoadAdConfig() {
        return new LoadAdConfigBuilder<L>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (loaded) {
                    listener.onAdLoaded(BaseAd.this);
                } else {
                    listener.onError(BaseAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Plays a loaded ad's events on the main thread and uses the ad up; false when none is loaded. */
    boolean play(Runnable events) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        main.post(events);
        return true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}

/*
 * Stand-in for AdMob: a banner view. A load answers through the listener on the main thread
 * (loaded, or ERROR_CODE_INVALID_REQUEST for an empty ad unit id); a click on a loaded banner opens
 * the ad (onAdOpened).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !adUnitId.isEmpty();
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (loaded) {
            adListener.onAdOpened();
        }
        return true;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loaded = false;
    }
}

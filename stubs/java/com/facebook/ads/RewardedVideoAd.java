/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): a rewarded video.
 * It loads as every ad does (BaseAd); show() plays a loaded video through (impression, completed,
 * closed) and uses it up.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean show() {
        return play(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
    }
}

/*
 * Stand-in for Facebook Audience Network: what a rewarded video tells its listener besides the
 * events of every ad.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}

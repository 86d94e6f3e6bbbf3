/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): what a native ad
 * tells its listener.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): an ad unit.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdLoaded();

    void destroy();
}

/*
 * Stand-in for the Adjust SDK (its servers can't be had here): told when the attribution changes.
 */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}

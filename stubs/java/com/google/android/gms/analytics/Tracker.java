/*
 * Stand-in for Google Analytics for Android (Google's servers can't be had here): a tracker and
 * the reporting switches set on it.
 */
package com.google.android.gms.analytics;

public class Tracker {
    public final String trackingId;
    public boolean exceptionReporting;
    public boolean autoActivityTracking = true;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }
}

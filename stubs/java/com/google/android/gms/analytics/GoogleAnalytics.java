/*
 * Stand-in for Google Analytics for Android (Google's servers can't be had here): records in
 * `sent` each tracker it makes, as "newTracker(trackingId)".
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    public static final List<String> sent = new ArrayList<>();
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        sent.add("newTracker(" + trackingId + ")");
        return new Tracker(trackingId);
    }
}

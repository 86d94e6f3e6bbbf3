/*
 * Stand-in for Firebase Analytics (Google's servers can't be had here): records in `sent`, in call
 * order, each event it would log, as "logEvent(name, {k=v, ...})" sorted by key.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FirebaseAnalytics {
    public static final List<String> sent = new ArrayList<>();
    private static FirebaseAnalytics instance;

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Object shown = params;
        if (params != null) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
            shown = sorted;
        }
        sent.add("logEvent(" + name + ", " + shown + ")");
    }
}

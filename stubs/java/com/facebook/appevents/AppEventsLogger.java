/*
 * Stand-in for Facebook's app-events logger (its servers can't be had here): records in `sent`, in
 * call order, each event it would log with its value and parameters sorted by key. Events may come
 * from other threads, so the list is synchronized.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class AppEventsLogger {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    private static TreeMap<String, Object> sorted(Bundle parameters) {
        TreeMap<String, Object> map = new TreeMap<>();
        for (String key : parameters.keySet()) {
            map.put(key, parameters.get(key));
        }
        return map;
    }

    public void logEvent(String eventName, Bundle parameters) {
        sent.add("logEvent(" + eventName + ", " + sorted(parameters) + ")");
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        sent.add("logEvent(" + eventName + ", " + valueToSum + ", " + sorted(parameters) + ")");
    }
}

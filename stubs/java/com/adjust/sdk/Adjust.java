/*
 * Stand-in for the Adjust SDK (its servers can't be had here): records in `sent`, in call order,
 * what each call would report.
 */
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    public static final List<String> sent = new ArrayList<>();

    public static void onCreate(AdjustConfig config) {
        sent.add("onCreate(" + config.appToken + ", " + config.environment + ", " + config.urlStrategy + ")");
    }

    public static void onResume() {
        sent.add("onResume()");
    }

    public static void onPause() {
        sent.add("onPause()");
    }

    public static void trackEvent(AdjustEvent event) {
        if (event.currency == null) {
            sent.add("trackEvent(" + event.eventToken + ")");
        } else {
            sent.add("trackEvent(" + event.eventToken + ", " + event.revenue + ", " + event.currency + ")");
        }
    }
}

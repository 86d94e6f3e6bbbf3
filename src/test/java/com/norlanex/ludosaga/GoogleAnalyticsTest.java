/*
 * Checks that the application's getDefaultTracker() builds a tracker on the first call, returns
 * that same tracker on the next call, and leaves automatic activity tracking off.
 */
package com.norlanex.ludosaga;

import com.alranix.base.BaseApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** The application's default Google Analytics tracker is made once. */
public class GoogleAnalyticsTest extends GameTestBase {

    @Test
    public void defaultTrackerIsMadeOnce() {
        GoogleAnalytics.sent.clear();
        BaseApplication application = (BaseApplication) app.getApplication();
        Tracker tracker = application.getDefaultTracker();
        assertSame(tracker, application.getDefaultTracker());
        // Since sent was cleared first, this single entry shows that two getDefaultTracker() calls
        // made one newTracker call.
        assertEquals(Collections.singletonList("newTracker(UA-000000000-0)"), GoogleAnalytics.sent);
        assertFalse(tracker.autoActivityTracking);
    }
}

/*
 * Calls JniService's page hooks as the game would and checks the StatisticService flags they set
 * and the reports that reach Umeng and Firebase. The flags are asserted straight after each call,
 * while the reports are read only after idle() lets posted work run. A second test counts
 * settlement pages across a relaunch and checks the numbered game_end events and their Adjust
 * tokens.
 */
package com.norlanex.ludosaga;

import com.alranix.service.AdjustEventConfig;
import com.alranix.service.JniService;
import com.alranix.service.StatisticService;
import com.alranix.util.AppInfoUtil;
import com.adjust.sdk.Adjust;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pages reach Umeng and Firebase, and set the flags and counters StatisticService keeps. */
public class PagesTest extends GameTestBase {
    /**
     * The channel is captured per test instance and restored after each test, because the
     * settlement test overwrites this static field.
     */
    private final String channel = AppInfoUtil.m_channelId;

    @After
    public void restoreChannel() {
        AppInfoUtil.m_channelId = channel;
    }

    @Test
    public void pagesReachUmengAndFirebaseAndSetFlags() {
        UMGameAgent.sent.clear();
        FirebaseAnalytics.sent.clear();
        StatisticService stats = StatisticService.getInstance();
        // A GameLayer_ page sets the game UI flag and MainLayer clears it; a ShopLayer_ page sets
        // the dialog flag until its own onPageEnd.
        JniService.onPageStart("GameLayer_1");
        assertTrue(stats.IsGameUI());
        JniService.onPageStart("MainLayer");
        assertFalse(stats.IsGameUI());
        JniService.onPageStart("ShopLayer_2");
        assertTrue(stats.isOnDialog());
        JniService.onPageEnd("ShopLayer_2");
        assertFalse(stats.isOnDialog());
        idle();
        // Umeng hears every start and end in order, while Firebase gets a screen_view only for
        // starts.
        assertEquals(Arrays.asList("onPageStart(GameLayer_1)", "onPageStart(MainLayer)",
                "onPageStart(ShopLayer_2)", "onPageEnd(ShopLayer_2)"), UMGameAgent.sent);
        assertEquals(Arrays.asList("logEvent(screen_view, {screen_name=GameLayer_1})",
                "logEvent(screen_view, {screen_name=MainLayer})",
                "logEvent(screen_view, {screen_name=ShopLayer_2})"), FirebaseAnalytics.sent);
    }

    @Test
    public void settlementsCountTenGameEndsAcrossLaunches() {
        FirebaseAnalytics.sent.clear();
        Adjust.sent.clear();
        AppInfoUtil.m_channelId = "GooglePlay";
        // Eleven settlement pages yield exactly ten events, numbered 1 to 10, so the eleventh adds
        // none, and the relaunch before page 9 must not reset the count.
        for (int i = 0; i < 11; i++) {
            if (i == 9) {
                Start.launch(playStore); // a new launch reads the counter back
            }
            JniService.onPageStart("Settlement_" + i);
        }
        idle();
        List<String> expected = new ArrayList<>();
        List<String> expectedAdjust = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            expected.add("logEvent(game_end_" + n + ", null)");
            // Event n is tracked with token AdjustVideoEvent[n - 1], so ten settlements use the
            // array's first ten tokens in order.
            expectedAdjust.add("trackEvent(" + AdjustEventConfig.AdjustVideoEvent[n - 1] + ")");
        }
        assertEquals(expected, only("logEvent(game_end_", FirebaseAnalytics.sent));
        assertEquals(expectedAdjust, only("trackEvent(", Adjust.sent));
    }

    /**
     * Keeps, in order, only the records that start with prefix, so other events sent in the same
     * test don't affect the comparison.
     */
    private static List<String> only(String prefix, List<String> sent) {
        List<String> kept = new ArrayList<>();
        for (String s : sent) {
            if (s.startsWith(prefix)) {
                kept.add(s);
            }
        }
        return kept;
    }
}

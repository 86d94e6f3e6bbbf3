/*
 * Calls each JniService analytics entry point and checks the Umeng calls that follow, in order. It
 * then polls for the three Facebook events that onEventCount and onEventCalculation log.
 */
package com.norlanex.ludosaga;

import com.alranix.service.JniService;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game's analytics calls reach Umeng through UMInterface.shared(), and Facebook. */
public class AnalyticsTest extends GameTestBase {

    @Test
    public void gameEventsReachUmengAndFacebook() throws InterruptedException {
        UMGameAgent.sent.clear();
        AppEventsLogger.sent.clear();
        JniService.onEvent(7);
        JniService.onEvent(2.5f, "win", 3);
        // An event with an empty name adds no Umeng call, which is why the expected list goes
        // straight from win to count.
        JniService.onEvent(1f, "", 3);
        JniService.onEventCount("count", "k1,k2", "v1,v2");
        // With a trailing comma in the values, k2 still maps, to an empty value.
        JniService.onEventCount("tail", "k1,k2", "v1,");
        JniService.onEventCalculation("calc", "k1", "v1", 5);
        JniService.onUMPage(true, "Shop");
        JniService.onUMPage(false, "Shop");
        JniService.setMUPlayerLevel(4);
        // These five states give four Umeng calls: one start, one finish and two fails, in that
        // order.
        for (int state : new int[]{100, 0, 1, 2, 3}) {
            JniService.onEventLevel(state, "L1");
        }
        idle();
        assertEquals(Arrays.asList("onEvent(7)", "onEvent(win, {level=3, value=2.5})",
                "onEvent(count, {k1=v1, k2=v2})", "onEvent(tail, {k1=v1, k2=})", "onEventValue(calc, {k1=v1}, 5)",
                "onPageStart(Shop)", "onPageEnd(Shop)", "setPlayerLevel(4)",
                "startLevel(L1)", "finishLevel(L1)", "failLevel(L1)", "failLevel(L1)"), UMGameAgent.sent);
        // onEventCount logs to Facebook on a thread of its own.
        for (int i = 0; i < 100 && AppEventsLogger.sent.size() < 3; i++) {
            // Polls up to 100 times at 50 ms, about five seconds, until three events arrive. Order
            // is not asserted, since some of them are logged from another thread.
            Thread.sleep(50);
        }
        assertEquals(3, AppEventsLogger.sent.size());
        assertTrue(AppEventsLogger.sent.contains("logEvent(count, {k1=v1, k2=v2})"));
        assertTrue(AppEventsLogger.sent.contains("logEvent(tail, {k1=v1, k2=})"));
        assertTrue(AppEventsLogger.sent.contains("logEvent(calc, 5.0, {k1=v1})"));
    }
}

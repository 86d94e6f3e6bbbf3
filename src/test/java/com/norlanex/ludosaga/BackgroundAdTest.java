/*
 * Checks that coming back from the background makes the game play an ad after a delay, unless an
 * interstitial is showing. toBackgroundAndBack() marks the app's process as cached, then takes the
 * activity through stop and restart. wait500ms() advances the main looper's clock so that delayed
 * posts run. reset() calls OnResumeShowInsAd(false) after each test.
 */
package com.norlanex.ludosaga;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.alranix.service.JniService;
import com.alranix.service.ShadowPushJniService;
import com.alranix.service.StatisticService;
import com.alranix.tradplus.TradConfig;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An ad when the game comes back from the background. */
public class BackgroundAdTest extends GameTestBase {

    private void toBackgroundAndBack() {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED makes the process list read as not in the foreground while the
        // activity stops.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        controller.restart().start().resume();
    }

    @After
    public void reset() {
        StatisticService.getInstance().OnResumeShowInsAd(false);
    }

    private static void wait500ms() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void returnFromBackgroundPlaysAdUnlessAnAdIsShowing() {
        wait500ms();
        // Half a second after launch, with no trip to the background, nothing is played.
        assertEquals(Collections.emptyList(), game());

        toBackgroundAndBack();
        // Right after the return nothing is sent yet; playAds(1) comes only once the delay has
        // passed.
        assertEquals(Collections.emptyList(), game());
        wait500ms();
        assertEquals(Collections.singletonList("playAds(1)"), game());

        // Away while an interstitial shows: no ad on return, only the interstitial's dismissal.
        ShadowPushJniService.calls.clear();
        // showAD(3) puts an interstitial on screen before the trip away. Its dismissal arrives as
        // onVideoAdReward with result 4, type 4 and the rewarded-video unit id, not the id given
        // here.
        JniService.showAD(3, "interstitial");
        toBackgroundAndBack();
        wait500ms();
        assertEquals(Collections.singletonList("onVideoAdReward(4, 4, " + TradConfig.REWRDVIDEO_ADUNITID + ")"), game());
    }
}

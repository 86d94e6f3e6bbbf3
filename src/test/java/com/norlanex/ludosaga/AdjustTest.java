/*
 * Checks the Adjust calls the app makes, keeping only the trackEvent entries from Adjust.sent. The
 * first test sets the installer and install times in the package manager, launches as Start does,
 * and runs the game start-up three times. This shows that the install event is sent only when the
 * first-install and last-update times match, and only once. The second test calls AdjustManager
 * directly to show which events reach Adjust.
 */
package com.norlanex.ludosaga;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.adjust.sdk.Adjust;
import com.alranix.common.CommonConfig;
import com.alranix.service.AdjustManager;
import com.alranix.util.AppInfoUtil;
import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adjust's Google Play first-install event, once; empty tokens and no revenue dropped. */
@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    @Test
    public void firstGooglePlayInstallSendsOneChannelEvent() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        // The installer is set to the Play Store package, so the launch counts as a Google Play
        // install.
        application.getPackageManager().setInstallerPackageName(application.getPackageName(), "com.android.vending");
        // The mutable package record is the one the app reads, so changing its times between
        // start-ups changes what the next startGame() sees.
        PackageInfo info = packages.getInternalMutablePackageInfo(application.getPackageName());
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 2000; // updated since: no event
        Adjust.sent.clear();
        Start.launch(new BillingServiceStandIn());
        Start.startGame();
        // firstInstallTime 1000 and lastUpdateTime 2000 differ, so the first start-up sends
        // nothing.
        assertEquals(Collections.emptyList(), trackEvents());
        info.lastUpdateTime = 1000;
        Start.startGame();
        Start.startGame(); // ChannelStatus is noted: never twice
        // The expected token is the entry in AdAppToken for whichever channel the launch set.
        String token = CommonConfig.AdAppToken.get(AppInfoUtil.m_channelId);
        assertEquals(Collections.singletonList("trackEvent(" + token + ")"), trackEvents());
    }

    @Test
    public void emptyTokenAndNoRevenueAreDropped() {
        Adjust.sent.clear();
        // An empty token and revenues of 0 and -0.5 are dropped. Only "tok" and the 0.25 revenue
        // reach Adjust, in call order.
        AdjustManager.getInstance().onEvent("");
        AdjustManager.getInstance().onRevenueEvent("rev", 0, "USD");
        AdjustManager.getInstance().onRevenueEvent("rev", -0.5, "USD");
        AdjustManager.getInstance().onEvent("tok");
        AdjustManager.getInstance().onRevenueEvent("rev", 0.25, "USD");
        assertEquals(Arrays.asList("trackEvent(tok)", "trackEvent(rev, 0.25, USD)"), trackEvents());
    }

    private static List<String> trackEvents() {
        List<String> events = new ArrayList<>();
        for (String s : Adjust.sent) {
            if (s.startsWith("trackEvent(")) {
                events.add(s);
            }
        }
        return events;
    }
}

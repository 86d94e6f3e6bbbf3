/*
 * Shows and closes ads through JniService as the game would. It checks the banner view, the
 * StatisticService flags, what the game hears and the revenue events sent to Adjust and Firebase.
 * TradPlus's static fields and the shared StatisticService flags carry over between tests, so
 * reset puts them back after each one.
 */
package com.norlanex.ludosaga;

import android.view.View;

import com.adjust.sdk.Adjust;
import com.alranix.service.JniService;
import com.alranix.service.StatisticService;
import com.alranix.tradplus.TradConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortavo.master.tapio.R;
import com.tradplus.ads.mobileads.TradPlus;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The game's ads through AdManager and TradPlusAd. */
public class TradPlusAdsTest extends GameTestBase {

    @After
    public void reset() {
        TradPlus.rewardedUnitIds.clear();
        TradPlus.adSourceEcpm = null;
        StatisticService.getInstance().OnPageGame(false);
        StatisticService.getInstance().OnIsDialog("", false);
        StatisticService.getInstance().OnResumeShowInsAd(false);
    }

    /**
     * Idles first so that posted show and hide calls have taken effect.
     */
    private int banner() {
        idle();
        return app.findViewById(R.id.BannerView).getVisibility();
    }

    @Test
    public void bannerShowsAndHidesOutsideGameUiAndDialogs() {
        assertEquals(View.GONE, banner());
        JniService.showAD(1, "banner");
        assertEquals(View.VISIBLE, banner());

        // closeAD leaves the banner up while a game page or a dialog page is open, and it hides
        // only after both have ended.
        JniService.onPageStart("GameLayer_1");
        JniService.closeAD(1);
        assertEquals(View.VISIBLE, banner());
        JniService.onPageEnd("GameLayer_1");
        JniService.onPageStart("ShopLayer");
        JniService.closeAD(1);
        assertEquals(View.VISIBLE, banner());
        JniService.onPageEnd("ShopLayer");
        JniService.closeAD(1);
        assertEquals(View.GONE, banner());
    }

    @Test
    public void interstitialAndVideoPlayThroughAndReportRevenue() {
        // An eCPM of 2.5 per thousand gives the 0.0025 USD revenue in each Adjust record, and the
        // unit added here is the one named in the game's callbacks.
        TradPlus.adSourceEcpm = "2.5";
        TradPlus.rewardedUnitIds.add(TradConfig.REWRDVIDEO_ADUNITID);
        String unit = TradConfig.REWRDVIDEO_ADUNITID;
        Adjust.sent.clear();
        FirebaseAnalytics.sent.clear();

        JniService.showAD(3, "interstitial");
        // The resume flag is set as soon as showAD returns and has been cleared by the time game()
        // has read the game's calls.
        assertTrue(StatisticService.getInstance().IsResumeShowInsAd());
        assertEquals(Collections.singletonList("onVideoAdReward(4, 4, " + unit + ")"), game());
        assertFalse(StatisticService.getInstance().IsResumeShowInsAd());
        assertTrue(FirebaseAnalytics.sent.contains("logEvent(int_show_1, null)"));
        assertTrue(Adjust.sent.contains("trackEvent(up6h9f, 0.0025, USD)"));

        JniService.showAD(4, "video");
        assertTrue(StatisticService.getInstance().IsResumeShowInsAd());
        // The video adds its own callback after the interstitial's, and its revenue goes under a
        // different Adjust token.
        assertEquals(Arrays.asList("onVideoAdReward(4, 4, " + unit + ")", "onVideoAdReward(1, 4, " + unit + ")"), game());
        assertTrue(Adjust.sent.contains("trackEvent(85x8em, 0.0025, USD)"));
    }
}

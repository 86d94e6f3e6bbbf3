package com.elvario.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alranix.ad.ADCallback;
import com.alranix.ad.AdConfig;
import com.alranix.ad.AdmobAd;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.service.JniService;
import com.alranix.service.ShadowPushJniService;
import com.alranix.util.AppInfoUtil;
import com.google.android.gms.ads.AdView;
import com.norlanex.ludosaga.GameTestBase;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * AdManager_admob, made the ad delegate through its getInstance() before launch (so that
 * BaseAppActivity.onCreate and the game's start-up init its ads), plays ads through Facebook or
 * AdMob by channel. AppActivity calls initActivity on the TradPlus manager only; it is called here
 * on AdManager_admob the same way.
 */
public class AdManager_admobTest extends GameTestBase {
    private String channel;

    @Before
    @Override
    public void launchGame() {
        assertSame(AdManager_admob.getInstance(), MyAdInterface.getDelegate());
        super.launchGame();
        AdManager_admob.getInstance().initActivity(app);
        channel = AppInfoUtil.m_channelId;
    }

    @After
    public void restore() {
        MyAdInterface.setDelegate(AdManager.getInstance());
        AdManager_admob.isShowAds = false;
        AppInfoUtil.m_channelId = channel;
        AdConfig.BannerClickUmengId = AdConfig.CPClickUmengId = "";
        AdConfig.VideoClickUmengIdMap.clear();
    }

    /** The game's showAD on a channel; returns what the game was told at once. */
    private static String ad(String channel, int type, String id) {
        AppInfoUtil.m_channelId = channel;
        JniService.showAD(type, id);
        List<String> calls = ShadowPushJniService.calls;
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
    }

    private static List<String> played() {
        List<String> calls = new ArrayList<>(game());
        ShadowPushJniService.calls.clear();
        return calls;
    }

    private static String r(int result, int type, String id) {
        return "onVideoAdReward(" + result + ", " + type + ", " + id + ")";
    }

    @Test
    public void interstitialsAndVideosPlayThroughFacebookOrAdmobByChannel() {
        // oppo: AdMob only, even with Facebook ready; TapTap: Facebook. Each show plays through.
        assertEquals(r(1, 3, "a"), ad("oppo", 3, "a"));
        assertEquals(r(2, 3, "b"), ad("oppo", 3, "b"));
        assertEquals(r(1, 3, "c"), ad("TapTap", 3, "c"));
        assertEquals(asList(r(1, 3, "a"), r(2, 3, "b"), r(1, 3, "c"),
                r(1, 3, "a"), r(4, 3, "a"), r(1, 3, "c"), r(4, 3, "c")), played());

        // Both reloaded. TapTap takes Facebook first (AdMob is still there for oppo) ...
        assertEquals(r(1, 3, "d"), ad("TapTap", 3, "d"));
        assertEquals(r(1, 3, "e"), ad("oppo", 3, "e"));
        played();
        // ... and AdMob when Facebook is not ready.
        assertEquals(r(1, 3, "f"), ad("TapTap", 3, "f"));
        assertEquals(r(1, 3, "g"), ad("TapTap", 3, "g"));
        assertEquals(r(2, 3, "h"), ad("TapTap", 3, "h"));
        played();

        // Videos: none on TapTap; GooglePlay plays Facebook, then AdMob; oppo AdMob only. Nothing to
        // play gives a toast and 2; a watched video gives 1 when it closes.
        assertEquals(r(2, 4, "v0"), ad("TapTap", 4, "v0"));
        ad("GooglePlay", 4, "v1");
        ad("GooglePlay", 4, "v2");
        assertEquals(r(2, 4, "v3"), ad("GooglePlay", 4, "v3"));
        assertEquals("Loading video……", ShadowToast.getTextOfLatestToast());
        assertEquals(asList(r(2, 4, "v0"), r(2, 4, "v3"), r(1, 4, "v1"), r(1, 4, "v2")), played());
        ad("oppo", 4, "v4");
        assertEquals(r(2, 4, "v5"), ad("oppo", 4, "v5"));
        assertEquals(asList(r(2, 4, "v5"), r(1, 4, "v4")), played());

        // A click on the shown AdMob banner: Umeng banner click event and the game's report.
        ad("TapTap", 1, "top");
        ViewGroup content = app.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view instanceof AdView && view.getVisibility() == View.VISIBLE) {
                view.performClick();
            }
        }
        assertEquals(asList(r(1, 1, "top")), played());
        assertEquals("onEvent(2120, {BannerClick=BannerClicktop})",
                UMGameAgent.sent.get(UMGameAgent.sent.size() - 1));

        // Each loaded banner's first show is reported under its own position.
        final List<Integer> shows = new ArrayList<>();
        AdmobAd banners = new AdmobAd();
        banners.initActivity(app, new ADCallback() {
            @Override
            public void onAdShow(String platform, int adType) {
                shows.add(adType);
            }

            @Override
            public void onAdClick(Context context, String platform, int adType, String placeId) {
            }
        });
        banners.initAd(app, "app");
        banners.setAdId("top", "bottom", "", "", "");
        idle();
        banners.playBanner("p", 1);
        banners.playBanner("p", 2);
        assertEquals(asList(1, 2), shows);
    }
}

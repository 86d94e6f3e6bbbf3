/*
 * Calls FacebookListNative.loadNativeAd directly with a recording listener and checks the order of
 * load, failure, impression and click reports. The placement id travels in the server extras, and
 * the CCPA and COPPA flags travel in the local extras, which also decide what is sent to
 * AdSettings. Each load idles the main looper before the listener's record is read.
 */
package com.tradplus.ads.facebook;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.nativeads.BaseNativeAd;
import com.tradplus.ads.nativeads.CustomEventNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** TradPlus's Facebook native adapter. */
@RunWith(RobolectricTestRunner.class)
public class FacebookListNativeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    /**
     * Set by onNativeAdLoaded, so it holds the last ad loaded.
     */
    private FacebookListNative.FacebookNativeAd loaded;

    private final CustomEventNative.CustomEventNativeListener listener = new CustomEventNative.CustomEventNativeListener() {
        public void onNativeAdLoaded(BaseNativeAd nativeAd) {
            loaded = (FacebookListNative.FacebookNativeAd) nativeAd;
            heard.add("loaded(" + loaded.getExtra("socialContextForAd") + ")");
        }

        public void onNativeAdFailed(TradPlusErrorCode errorCode) {
            heard.add("failed(" + errorCode + ")");
        }

        public void onNativeAdClicked(String networkName) {
            heard.add("clicked(" + networkName + ")");
        }
    };

    /**
     * AdSettings.sent is static, so it is cleared both before and after each test.
     */
    @Before
    @After
    public void clearSettings() {
        AdSettings.sent.clear();
    }

    private void load(Map<String, Object> localExtras, String placementId) {
        Map<String, String> serverExtras = new HashMap<>();
        // A null placement leaves the key out of serverExtras instead of mapping it to null.
        if (placementId != null) {
            serverExtras.put("placementId", placementId);
        }
        new FacebookListNative().loadNativeAd(context, listener, localExtras, serverExtras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsForPlacementAndForwardsImpressionAndClick() {
        load(new HashMap<String, Object>(), "123_456");
        // The loaded ad's socialContextForAd extra is part of the record.
        assertEquals(Collections.singletonList("loaded(Available on Google Play)"), heard);

        loaded.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            public void onAdImpressed() {
                heard.add("impressed");
            }

            public void onAdClicked() {
                heard.add("click noted");
            }
        });
        FrameLayout card = new FrameLayout(context);
        TextView callToAction = new TextView(context);
        card.addView(new TextView(context));
        card.addView(callToAction);
        // Registering the card's child views makes the call-to-action clickable; one click yields
        // the impression, then the ad's own click note, then the listener's click, in that order.
        loaded.registerChildViewsForInteraction(card, new MediaView(context), new MediaView(context));
        callToAction.performClick();
        assertEquals(Arrays.asList("loaded(Available on Google Play)", "impressed", "click noted", "clicked(Facebook)"), heard);
    }

    @Test
    public void noFillWithoutPlacementOrUnderCoppaAndCcpaSetsDataProcessing() {
        // A load without a placement and one with COPPA true both end in NETWORK_NO_FILL, yet
        // exactly one data processing call is recorded across the two loads.
        load(new HashMap<String, Object>(), null);
        Map<String, Object> extras = new HashMap<>();
        extras.put("CCPA", false);
        extras.put("COPPA", true);
        load(extras, "123_456");
        assertEquals(Arrays.asList("failed(NETWORK_NO_FILL)", "failed(NETWORK_NO_FILL)"), heard);
        assertEquals(Collections.singletonList("setDataProcessingOptions([LDU], 1, 1000)"), AdSettings.sent);

        // With CCPA true and COPPA false the options list is empty and the ad loads; it is entry 2
        // because the two failures came first.
        AdSettings.sent.clear();
        extras.put("CCPA", true);
        extras.put("COPPA", false);
        load(extras, "123_456");
        assertEquals("setDataProcessingOptions([])", AdSettings.sent.get(0));
        assertEquals("loaded(Available on Google Play)", heard.get(2));
    }
}

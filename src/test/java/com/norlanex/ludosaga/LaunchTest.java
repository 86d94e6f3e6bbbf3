/*
 * Launches AppActivity under Robolectric with a BillingServiceStandIn bound as the Play billing
 * service. It then checks what the launch, the game's start-up calls or the activity's callbacks
 * left in static records: JniService's fields, ShadowPushJniService.calls and the SDK classes'
 * sent lists. These records outlive a test, so tests that compare whole lists clear them first.
 */
package com.norlanex.ludosaga;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.alranix.common.CommonConfig;
import com.alranix.service.JniService;
import com.alranix.service.ShadowPushJniService;
import com.alranix.tradplus.TradConfig;
import com.android.vending.billing.BillingServiceStandIn;
import com.nortavo.master.tapio.BuildConfig;
import com.nortavo.master.tapio.R;
import com.tradplus.ads.mobileads.TradPlus;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, the game's start-up handshake and the activity's behaviour. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchReadsTheManifestStartsTheServicesAndShowsTheLogo() {
        // Start.launch maps the billing bind intent to the given binder before building
        // AppActivity up to resumed, so the activity's bind reaches that binder.
        AppActivity app = Start.launch(new BillingServiceStandIn()).get();

        assertEquals(BuildConfig.FLAVOR, JniService.queryChannelId());
        assertEquals(BuildConfig.VERSION_CODE, JniService.getVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, JniService.getVersionName());
        String token = CommonConfig.AdAppToken.get(BuildConfig.FLAVOR);
        // Only the prefix is matched because the environment and URL strategy follow the token in
        // the record, and the list itself is the failure message.
        assertTrue(Adjust.sent.toString(), Adjust.sent.stream().anyMatch(s -> s.startsWith("onCreate(" + token + ", ")));
        assertTrue(UMConfigure.sent.toString(), UMConfigure.sent.stream().anyMatch(s -> s.contains(BuildConfig.FLAVOR)));
        assertEquals(TradConfig.APPID, TradPlus.appId);

        assertTrue(app.getGLSurfaceView().isShown());
        assertEquals(View.VISIBLE, Start.logo(app).getVisibility());
        assertEquals(R.drawable.hippo, shadowOf(Start.logo(app).getDrawable()).getCreatedFromResId());
        // Index 0 of the parallel arrays iapId, coins and payPrice must describe the same pack.
        assertEquals(Arrays.asList("coins_pack_1", "1000", "0.99"),
                Arrays.asList(JniService.iapId[0], JniService.coins[0], JniService.payPrice[0]));
        View banner = app.findViewById(com.a_alranix_tradplus_library.R.id.BannerView);
        assertEquals(View.GONE, banner.getVisibility());
        // A non-null mService shows that the billing bind made during launch reached the activity.
        assertNotNull(app.mService);
        assertFalse("null".equals(JniService.queryDeviceToken()));
    }

    @Test
    public void gameStartUpSignsDataOnTheMainThreadAndHidesTheLogo() {
        AppActivity app = Start.launch(new BillingServiceStandIn()).get();
        // These records are cleared after launch, so the asserts below see only what startGame
        // adds.
        ShadowPushJniService.calls.clear();
        UMGameAgent.sent.clear();

        // startGame makes the two start-up calls and then idles the main looper, which runs
        // whatever they posted to it.
        Start.startGame();

        assertEquals(Collections.singletonList("signData(AppActivity)"), ShadowPushJniService.calls);
        assertTrue(UMGameAgent.sent.contains("init()"));
        assertEquals(View.GONE, Start.logo(app).getVisibility());
    }

    @Test
    public void backKeyKeepsTheGameAndFacebookResultsGoByRequestCode() {
        AppActivity app = Start.launch(new BillingServiceStandIn()).get();
        ShadowPushJniService.calls.clear();

        // Back is consumed, so the activity keeps running and focus stays on the GL view.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(app.isFinishing());
        assertTrue(app.getGLSurfaceView().hasFocus());

        app.onWindowFocusChanged(true);
        // Regaining focus must set exactly this visibility value and keep the screen on.
        assertEquals(0x1706, app.getWindow().getDecorView().getSystemUiVisibility());
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Results are routed by request code, and the final assertion shows 64207 ending as a
        // share failure and 64206 as a login failure.
        app.onActivityResult(64207, Activity.RESULT_CANCELED, null);
        app.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        // The game hears of these results through the main looper, so the looper is idled before
        // the calls are read; they are kept in call order.
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Arrays.asList("shareFail()", "loginFail(1)"), ShadowPushJniService.calls);
    }
}

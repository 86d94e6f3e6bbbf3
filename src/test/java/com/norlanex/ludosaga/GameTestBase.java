package com.norlanex.ludosaga;

import android.os.Looper;

import com.alranix.service.ShadowPushJniService;
import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches the app as Start does and plays the game's start-up, then clears what the game has
 * received so that each test sees only the calls it brings about.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected BillingServiceStandIn playStore;
    protected ActivityController<AppActivity> controller;
    protected AppActivity app;

    @Before
    public void launchGame() {
        playStore = new BillingServiceStandIn();
        controller = Start.launch(playStore);
        app = controller.get();
        Start.startGame();
        ShadowPushJniService.calls.clear();
    }

    /** Runs what is posted to the main looper, which also stands for the GL thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game received since launch, as "name(arg, arg)". */
    protected static List<String> game() {
        idle();
        return ShadowPushJniService.calls;
    }
}

package com.norlanex.ludosaga;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alranix.service.JniService;
import com.alranix.service.ShadowPushJniService;
import com.android.vending.billing.BillingServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: Robolectric plays Android (MyApplication, then the launcher AppActivity from the
 * manifest, with the Play billing stand-in as the Play Store's service), then the stand-in game
 * does its part of start-up. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Android's part: the app and its launcher activity, brought to resumed. */
    public static ActivityController<AppActivity> launch(IBinder playStore) {
        return launch(playStore, null);
    }

    /** The same, launched by the given intent (null: the launcher's). */
    public static ActivityController<AppActivity> launch(IBinder playStore, Intent launchIntent) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), playStore);
        return Robolectric.buildActivity(AppActivity.class, launchIntent).setup();
    }

    /** The game's part: what the native game calls once its engine is up. */
    public static void startGame() {
        JniService.initAndroidData();
        JniService.applicationDidFinishLaunching();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launch logo that AppActivity lays over the game view. */
    public static ImageView logo(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void start() {
        ShadowPushJniService.calls.clear();
        AppActivity activity = launch(new BillingServiceStandIn()).get();
        System.out.println(activity.getApplication().getClass().getSimpleName() + " and "
                + activity.getClass().getSimpleName() + " resumed: " + activity.isResumed()
                + "; logo shown: " + (logo(activity).getVisibility() == View.VISIBLE));
        startGame();
        System.out.println("the game received " + ShadowPushJniService.calls
                + "; logo shown: " + (logo(activity).getVisibility() == View.VISIBLE));
    }
}

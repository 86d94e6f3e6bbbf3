/*
 * Exercises the game's device calls: clipboard, vibration, toasts, opening links and the store,
 * the overlay permission and exit. nextStarted() pops the next plain started activity as "action
 * data", or null, so each check uses up one intent. Calls whose effect comes from a posted task
 * are followed by idle() before that effect is read.
 */
package com.norlanex.ludosaga;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;

import com.alranix.service.JniService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DeviceActionsTest extends GameTestBase {
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void clipboardVibrationAndToasts() {
        JniService.copyToClipboardManager("ROOM 42");
        // The copy and its toast come from a posted task, so they can be read only after idle().
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ROOM 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy success", ShadowToast.getTextOfLatestToast());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        JniService.phoneVibration();
        // In silent ringer mode no vibration happens, so the vibrator reports 0 ms; in normal mode
        // it vibrates for 100 ms.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        JniService.phoneVibration();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        JniService.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // Unlike showToast, showMessage posts its toast, so it needs idle() before the toast
        // shows.
        JniService.showMessage("Your turn");
        idle();
        assertEquals("Your turn", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intentsPermissionAndExit() {
        JniService.openOtherUrl("https://example.com/rules");
        assertEquals(Intent.ACTION_VIEW + " https://example.com/rules", nextStarted());
        JniService.launchMarket();
        idle();
        // The store link is built from the app's own package id.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.nortavo.master.tapio", nextStarted());
        JniService.launchFacebookEvaluate();
        idle();
        assertEquals(Intent.ACTION_VIEW + " https://fanpage.example/game-page", nextStarted());
        // With no active network, launchFacebookEvaluate starts nothing and shows a toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JniService.launchFacebookEvaluate();
        idle();
        assertNull(nextStarted());
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());

        // The overlay permission is asked on its settings page; the answer is read on return.
        JniService.getInstance().requestPower();
        ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
        // 10086 is the request code the overlay settings page is started under; its data is a
        // package URI for the app.
        assertEquals(10086, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:com.nortavo.master.tapio",
                asked.intent.getAction() + " " + asked.intent.getData());
        ShadowSettings.setCanDrawOverlays(true);
        // canDrawOverlays is set beforehand, and even a RESULT_CANCELED answer logs "granted:
        // true". This shows the answer is read from the setting, not from the result code.
        shadowOf(app).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("overlay permission granted: true", ShadowLog.getLogsForTag("PermissionUtils").get(0).msg);

        JniService.exitGame();
        idle();
        // exitGame finishes the activity from a posted task.
        assertTrue(app.isFinishing());
    }
}

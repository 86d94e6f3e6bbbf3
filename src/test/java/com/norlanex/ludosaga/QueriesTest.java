/*
 * Checks JniService's query methods after a launch: device ids, values from the manifest, Firebase
 * messaging and remote config, and the language mapping.
 */
package com.norlanex.ludosaga;

import android.provider.Settings;

import com.alranix.service.JniService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.junit.Assert.*;

public class QueriesTest extends GameTestBase {

    @Test
    public void deviceIdsComeFromDeviceAndUuidIsKept() {
        // getUUID joins the device id and a UUID with |##|, and UUID.fromString throws unless the
        // second part parses.
        String[] first = JniService.getUUID().split("\\|##\\|");
        UUID.fromString(first[1]);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The relaunch picks up the new ANDROID_ID, while the UUID part stays the one made
        // earlier.
        Start.launch(playStore);
        assertEquals("a1b2c3d4e5f60718", JniService.getMyDeviceId());
        assertEquals("a1b2c3d4e5f60718|##|" + first[1], JniService.getUUID());
    }

    @Test
    public void manifestAndServiceQueries() {
        // Remote config values exist only during the launch and are cleared in finally, so the
        // later reads show that JniService keeps what it fetched then.
        FirebaseRemoteConfig.values.put("ad_interval", 30L);
        FirebaseRemoteConfig.values.put("bonus_coins", 500L);
        try {
            Start.launch(playStore);
        } finally {
            FirebaseRemoteConfig.values.clear();
        }
        assertEquals(30, JniService.getFirebaseRemoteConfig("ad_interval"));
        assertEquals(500, JniService.getFirebaseRemoteConfig("bonus_coins"));
        assertEquals("TapTap", JniService.queryChannelId());
        assertEquals(116, JniService.getVersionCode());
        assertEquals("3.7.3", JniService.getVersionName());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), JniService.queryDeviceToken());
        // A key that is not present gives 0.
        assertEquals(0, JniService.getFirebaseRemoteConfig("no_such_key"));
        assertEquals(0, JniService.wakeReward());
    }

    @Test
    public void languages() {
        // The default locale maps to 1 and Hindi to 4, and getGameLanguage's choice is read back
        // from m_gameLanguage.
        assertEquals(1, JniService.getLocalLanguage());
        RuntimeEnvironment.setQualifiers("hi");
        assertEquals(4, JniService.getLocalLanguage());
        JniService.getGameLanguage(5);
        assertEquals("gu", JniService.m_gameLanguage);
        JniService.getGameLanguage(9);
        assertEquals("en", JniService.m_gameLanguage);
    }
}

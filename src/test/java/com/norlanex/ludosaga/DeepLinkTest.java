/*
 * Checks that the query of a view link is stored in JniService.m_roomData at launch and sent only
 * when the game asks for it. A link that arrives through newIntent is pushed at once. forgetRoom()
 * clears the stored query after each test.
 */
package com.norlanex.ludosaga;

import android.content.Intent;
import android.net.Uri;

import com.alranix.service.JniService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class DeepLinkTest extends GameTestBase {
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @After
    public void forgetRoom() {
        JniService.m_roomData = null;
    }

    @Test
    public void launchStoresQueryAndNewIntentPushesIt() {
        ActivityController<AppActivity> linked = Start.launch(playStore, link("ludo://room?id=7&seat=2"));
        assertEquals("id=7&seat=2", JniService.m_roomData);
        // At launch the query is stored but not pushed.
        assertFalse(game().toString().contains("pushDataByType"));
        game().clear();

        JniService.getRoomData();
        assertEquals(asList("pushDataByType(1, id=7&seat=2)"), game());
        game().clear();

        linked.newIntent(link("ludo://room?id=9"));
        assertEquals(asList("pushDataByType(1, id=9)"), game());
        game().clear();
        // no query: nothing stored or pushed
        linked.newIntent(link("ludo://room"));
        assertTrue(game().isEmpty());
        // The earlier query stays stored, so getRoomData would still push id=9.
        assertEquals("id=9", JniService.m_roomData);
    }
}

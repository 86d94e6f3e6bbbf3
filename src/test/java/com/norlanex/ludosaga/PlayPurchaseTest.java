/*
 * Drives JniService.toPay against the base class's playStore binder and feeds AppActivity the
 * purchase screen's answer, checking what the game and Umeng hear. Only a completed purchase whose
 * answer matches the item asked for pays; queryInventory is checked by the billing call it makes.
 */
package com.norlanex.ludosaga;

import android.app.Activity;
import android.content.Intent;

import com.alranix.service.JniService;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JniService.toPay through Play billing, and queryInventory. */
public class PlayPurchaseTest extends GameTestBase {

    /** Asks to pay item pid; returns the request code the Play purchase screen opened with. */
    private int openPurchaseScreen(int pid) {
        // After idle(), toPay has opened the purchase screen through an intent sender, and its
        // request code is what onActivityResult must be given back.
        JniService.toPay(pid, 2);
        idle();
        return shadowOf(app).getLastIntentSenderRequest().requestCode;
    }

    @Test
    public void onlyACompletedPlayPurchaseOfTheItemAskedPays() {
        // Before playStore.pays is set, asking to pay fails at once and opens no screen.
        JniService.toPay(2, 2);
        assertEquals(asList("payFail()"), game());

        playStore.pays = true;
        UMGameAgent.sent.clear();
        app.onActivityResult(openPurchaseScreen(2), Activity.RESULT_OK, playStore.buyScreenAnswer());
        assertEquals(asList("payFail()", "paySuccess()"), game());
        assertEquals(asList("pay(1.99, 1.0, 21)"), UMGameAgent.sent);

        app.onActivityResult(openPurchaseScreen(3), Activity.RESULT_CANCELED, null);
        Intent otherItem = playStore.buyScreenAnswer(); // paid for item 3, not for item 4
        app.onActivityResult(openPurchaseScreen(4), Activity.RESULT_OK, otherItem);
        // A cancel fails, and so does a successful answer whose purchase is for another item.
        assertEquals(asList("payFail()", "paySuccess()", "payFail()", "payFail()"), game());

        JniService.queryInventory();
        idle();
        // The inventory query asks billing API 3 for in-app purchases with no continuation token.
        assertTrue(playStore.calls.contains("getPurchases(3, " + app.getPackageName() + ", inapp, null)"));
    }
}

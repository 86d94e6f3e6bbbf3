/*
 * Checks Google Play sign-in through JniService. login(2) starts the sign-in screen under 9001,
 * its answer becomes loginFail(2) or loginSuccess(2), and logout(2) signs the client out.
 * signInScreen() starts and pops one screen per call. signOut() logs out after each test so that a
 * signed-in state does not carry over.
 */
package com.norlanex.ludosaga;

import android.app.Activity;
import android.content.Intent;

import com.alranix.service.JniService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google Play sign-in through JniService.login(2) / logout(2). */
public class GooglePlaySignInTest extends GameTestBase {

    @After
    public void signOut() {
        JniService.logout(2);
        idle();
    }

    private IntentForResult signInScreen() {
        JniService.login(2);
        idle();
        IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(9001, screen.requestCode);
        return screen;
    }

    @Test
    public void login2AnswerReachesGameAndLogout2SignsOut() {
        // A client built with the games sign-in options, used only to read the sign-in state
        // through silentSignIn().
        GoogleSignInClient client = GoogleSignIn.getClient(app,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        shadowOf(app).receiveResult(signInScreen().intent, Activity.RESULT_CANCELED, null);
        assertEquals(asList("loginFail(2)"), game());

        // An answer of RESULT_OK that carries an account id extra counts as a successful sign-in.
        Intent chosen = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "player-7");
        shadowOf(app).receiveResult(signInScreen().intent, Activity.RESULT_OK, chosen);
        assertEquals(asList("loginFail(2)", "loginSuccess(2)"), game());
        // silentSignIn succeeds only while an account is signed in, so it turns false after
        // logout(2).
        assertTrue(client.silentSignIn().isSuccessful());

        JniService.logout(2);
        idle();
        assertFalse(client.silentSignIn().isSuccessful());
    }
}

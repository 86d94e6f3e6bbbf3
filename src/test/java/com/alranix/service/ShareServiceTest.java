/*
 * Drives the game's share, Facebook login and friend calls through JniService, answers the
 * Facebook screens they start, and checks what reached the game. answer() idles the looper, pops
 * the next screen started for a result, asserts its request code and hands back a result, so
 * screens must be answered in the order they were started. signOut() resets the login, the friend
 * list and ShareService's private faceBookId after each test, so a signed-in state does not carry
 * into the next test. offline() clears the active network.
 */
package com.alranix.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.norlanex.ludosaga.GameTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Share, Facebook login and friends, answered on the stand-in Facebook screen. */
public class ShareServiceTest extends GameTestBase {
    @After
    public void signOut() throws Exception {
        LoginManager.getInstance().logOut();
        GraphRequest.friends.clear();
        // faceBookId is private and has no setter here, so reflection resets it to empty so that
        // the next test starts signed out.
        Field id = ShareService.class.getDeclaredField("faceBookId");
        id.setAccessible(true);
        id.set(ShareService.getInstance(), "");
    }

    /** The Facebook screen started last, which must have the given request code. */
    private Intent screen(int requestCode) {
        // getNextStartedActivityForResult pops from a queue, so each call uses up one screen. If
        // no screen was started, it gives null and the test fails on requestCode.
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private void answer(int requestCode, int resultCode, Intent answer) {
        // Screens are started from posted tasks, so the looper must run before the screen can be
        // popped.
        idle();
        shadowOf(app).receiveResult(screen(requestCode), resultCode, answer);
    }

    private static Intent error() {
        return new Intent().putExtra(CallbackManager.EXTRA_ERROR, "server down");
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void logIn() {
        JniService.login(1);
        // 64206 is the request code the login screen is started under. The user id and name extras
        // become what sendFacebookId and sendFacebookUserData carry.
        answer(64206, RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_USER_ID, "42")
                .putExtra(CallbackManager.EXTRA_NAME, "Ann"));
    }

    private static void share(int id) {
        // The last argument is the link query; shareGoesToTheInstalledApp shows that
        // "&shareType=<id>" is appended to it only once the target apps are installed.
        JniService.share(id, "Come play", "content", "uid=5");
        idle();
    }

    @Test
    public void shareDialogAnswersReachTheGame() {
        share(0);
        answer(64207, RESULT_OK, null);
        share(0);
        answer(64207, RESULT_CANCELED, null);
        share(0);
        answer(64207, RESULT_CANCELED, error());
        // Offline, the fourth share still ends in shareFail() and a toast, and no screen is
        // answered for it.
        offline();
        share(0);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // A RESULT_OK answer gives shareSuccess(). A cancel gives shareFail() whether or not it
        // carries an error extra.
        assertEquals(asList("shareSuccess()", "shareFail()", "shareFail()", "shareFail()"), game());
    }

    /** What the next started activity shares: a chooser's text, or the app it is pinned to. */
    private String shared(int id) {
        share(id);
        Intent started = shadowOf(app).getNextStartedActivity();
        Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT);
        return chosen != null ? "chooser " + chosen.getStringExtra(Intent.EXTRA_TEXT)
                : started.getPackage() + " " + started.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareGoesToTheInstalledApp() {
        // With none of the three apps installed, ids 1, 3 and 4 all fall back to a chooser, and
        // the query has no shareType.
        for (int id : new int[]{1, 3, 4}) {
            assertEquals("chooser uid=5", shared(id));
        }
        // Once these are installed, id 1 still uses a chooser and id 3 pins its intent to the
        // installed package. Ids 4 and 2 open Facebook share screens under 64208 and 64207, with
        // the link as EXTRA_LINK.
        for (String name : asList("com.facebook.katana", "com.whatsapp", "com.facebook.orca")) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        assertEquals("chooser uid=5&shareType=1", shared(1));
        assertEquals("com.whatsapp uid=5&shareType=3", shared(3));
        share(4);
        assertEquals("uid=5&shareType=4", screen(64208).getStringExtra(ShareDialog.EXTRA_LINK));
        share(2);
        assertEquals("uid=5&shareType=2", screen(64207).getStringExtra(ShareDialog.EXTRA_LINK));
    }

    @Test
    public void loginTellsTheGameWhoSignedIn() {
        // Before any login, the id reads as the string "null".
        assertEquals("null", JniService.getFacebookId());
        logIn();
        assertEquals(asList("sendFacebookId(42)", "loginSuccess(1)",
                "sendFacebookUserData(Ann|https://graph.facebook.com/42/picture?width=100&height=100)"), game());
        assertEquals("42", JniService.getFacebookId());
        // Already signed in, login(1) starts no screen, which the empty queue below proves.
        JniService.login(1);
        idle();
        assertNull("signed in: no second login", shadowOf(app).getNextStartedActivityForResult());

        // After logout, a cancel, a cancel with an error, and an offline attempt each give
        // loginFail(1). The offline attempt has no screen to answer.
        JniService.logout(1);
        game().clear();
        JniService.login(1);
        answer(64206, RESULT_CANCELED, null);
        JniService.login(1);
        answer(64206, RESULT_CANCELED, error());
        offline();
        JniService.login(1);
        assertEquals(asList("loginFail(1)", "loginFail(1)", "loginFail(1)"), game());
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendsAndGameRequest() {
        // friends is a static list that the friend query reads; signOut() clears it.
        GraphRequest.friends.addAll(asList("11", "22", "33"));
        JniService.onFbFriendIds();
        // While signed out, onFbFriendIds sends nothing, even with friends present.
        assertEquals("signed out: no friends", 0, game().size());
        logIn();
        game().clear();
        JniService.onFbFriendIds();
        // While signed in, the ids are sent joined by commas in list order.
        assertEquals(singletonList("sendFbFriendsData(11,22,33)"), game());

        // shareToFriend opens the game request dialog, suggesting only the given friend, with the
        // last argument as its message.
        JniService.shareToFriend("22", "Join me", "Play a round");
        idle();
        Intent request = screen(GameRequestDialog.REQUEST_CODE);
        assertEquals(singletonList("22"), request.getStringArrayListExtra(GameRequestDialog.EXTRA_SUGGESTIONS));
        assertEquals("Play a round", request.getStringExtra(GameRequestDialog.EXTRA_MESSAGE));
    }
}

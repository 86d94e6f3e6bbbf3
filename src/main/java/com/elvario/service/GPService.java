/*
 * Reports Google Play purchase failures and sign-in outcomes back to the native game, always
 * posting those calls on the GL thread.
 */
package com.elvario.service;

import android.util.Log;

import com.alranix.cinterface.CommonInterFace;
import com.alranix.service.JniService;
import com.alranix.service.PushJniService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.norlanex.ludosaga.AppActivity;
import com.norlanex.ludosaga.IabHelper;

/**
 * Process-wide singleton for the Google Play channel (login channel 2): Play billing purchases
 * through mHelper and Google sign-in results. Created by AppActivity.onCreate, it becomes the
 * CommonInterFace delegate; initGP must run before the other calls.
 */
public class GPService extends CommonInterFace {
    private static final String TAG = "GPService";
    private static final int LOGIN_CHANNEL = 2;
    public static final int PURCHASE_REQUEST_CODE = 10001;
    private static GPService gpService = null;
    private AppActivity activity;
    public IabHelper mHelper;

    public static GPService getInstance() {
        if (gpService == null) {
            gpService = new GPService();
        }
        return gpService;
    }

    private GPService() {
        // The first getInstance call registers this object, so the base's login and logout calls
        // reach it from then on.
        setDelegate(this);
    }

    public void initGP(AppActivity activity) {
        this.activity = activity;
        mHelper = new IabHelper(activity);
    }

    // pid is 1-based: pid 1 buys iapId[0]. The result reaches AppActivity.onActivityResult.
    public void onPay(int pid) {
        // With a 1-based pid, pid 2 buys JniService.iapId[1]; if the flow fails to start, payFail
        // is sent at once, because no activity result will follow.
        if (!mHelper.launchPurchaseFlow(JniService.iapId[pid - 1], PURCHASE_REQUEST_CODE)) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.payFail();
                }
            });
        }
    }

    public void queryInventory() {
        // Only logs what queryInventory returns; nothing is passed to the game.
        Log.d(TAG, "owned: " + mHelper.queryInventory());
    }

    public void onConnectedGP(GoogleSignInAccount account) {
        Log.d(TAG, "signed in: " + account.getId());
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.loginSuccess(LOGIN_CHANNEL);
            }
        });
    }

    public void onDisconnected() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.loginFail(LOGIN_CHANNEL);
            }
        });
    }

    @Override
    public void logout(int channel) {
        // Logouts for other channel numbers are ignored here.
        if (channel == LOGIN_CHANNEL) {
            // Signs out with a fresh client built on the games sign-in options.
            GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build()).signOut();
        }
    }
}

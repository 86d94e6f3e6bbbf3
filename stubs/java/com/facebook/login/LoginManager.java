/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): login.
 * Starts the Facebook login screen for result (request code 64206); on a success answer the
 * answered user's token and profile become the current ones (so the trackers hear) before the
 * callback does. logOut clears both.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, new CallbackManager.Reader<LoginResult>() {
            @Override
            public LoginResult read(Intent answer) {
                String userId = answer.getStringExtra(CallbackManager.EXTRA_USER_ID);
                AccessToken token = new AccessToken(userId);
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(new Profile(userId, answer.getStringExtra(CallbackManager.EXTRA_NAME)));
                return new LoginResult(token);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.login.LOGIN")
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}

/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): the game
 * request dialog. show starts the Facebook request screen for result (its own request code) with
 * the title, message and suggested recipients; registerCallback hears that code's answers.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;

public class GameRequestDialog {
    public static final int REQUEST_CODE = 64210;
    public static final String EXTRA_TITLE = "com.facebook.share.title";
    public static final String EXTRA_MESSAGE = "com.facebook.share.message";
    public static final String EXTRA_SUGGESTIONS = "com.facebook.share.suggestions";

    public static final class Result {
    }

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, new CallbackManager.Reader<Result>() {
            @Override
            public Result read(Intent answer) {
                return new Result();
            }
        });
    }

    public static void show(Activity activity, GameRequestContent content) {
        activity.startActivityForResult(new Intent("com.facebook.share.GAME_REQUEST")
                .putExtra(EXTRA_TITLE, content.getTitle())
                .putExtra(EXTRA_MESSAGE, content.getMessage())
                .putStringArrayListExtra(EXTRA_SUGGESTIONS, new ArrayList<>(content.getSuggestions())), REQUEST_CODE);
    }
}

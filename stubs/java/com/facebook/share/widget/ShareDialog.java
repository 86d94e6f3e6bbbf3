/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): the share
 * dialog. show starts the Facebook share screen for result (request code 64207) with the link and
 * quote; its answer reaches the registered callback through the CallbackManager that the activity
 * hands its results to.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String EXTRA_LINK = "com.facebook.share.link";
    public static final String EXTRA_QUOTE = "com.facebook.share.quote";
    private final Activity activity;
    private final int requestCode;
    private final String action;

    public ShareDialog(Activity activity) {
        this(activity, 64207, "com.facebook.share.SHARE");
    }

    ShareDialog(Activity activity, int requestCode, String action) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.action = action;
    }

    /** A link can always be shown (the screen falls back to the web when the app is missing). */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(requestCode, callback, new CallbackManager.Reader<Sharer.Result>() {
            @Override
            public Sharer.Result read(Intent answer) {
                return new Sharer.Result();
            }
        });
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(new Intent(action)
                .putExtra(EXTRA_LINK, String.valueOf(content.getContentUrl()))
                .putExtra(EXTRA_QUOTE, content.getQuote()), requestCode);
    }
}

/*
 * Stand-in for the native game (LudoMaster, C++, not in this repo): a Robolectric shadow of
 * PushJniService that records every call the Java side makes to the game, in order, and prints it.
 */
package com.alranix.service;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs these static methods in place of PushJniService's own, so no call reaches the
 * native game; a test checks calls instead.
 */
@Implements(PushJniService.class)
public class ShadowPushJniService {
    /** What the game received, oldest first, as "name(arg, arg)". */
    public static final List<String> calls = new ArrayList<>();

    private static void receive(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? ", " : "").append(args[i]);
        }
        String text = call.append(')').toString();
        calls.add(text);
        System.out.println("game <- " + text);
    }

    @Implementation
    protected static void signData(Activity activity) {
        receive("signData", activity.getClass().getSimpleName());
    }

    @Implementation
    protected static void pushDataByType(int type, String data) {
        receive("pushDataByType", type, data);
    }

    @Implementation
    protected static void playAds(int type) {
        receive("playAds", type);
    }

    @Implementation
    protected static void onVideoAdReward(int state, int adType, String adId) {
        receive("onVideoAdReward", state, adType, adId);
    }

    @Implementation
    protected static void shareSuccess() {
        receive("shareSuccess");
    }

    @Implementation
    protected static void shareFail() {
        receive("shareFail");
    }

    @Implementation
    protected static void paySuccess(String payload) {
        receive("paySuccess", payload);
    }

    @Implementation
    protected static void payFail() {
        receive("payFail");
    }

    @Implementation
    protected static void loginSuccess(int channel) {
        receive("loginSuccess", channel);
    }

    @Implementation
    protected static void loginFail(int channel) {
        receive("loginFail", channel);
    }

    @Implementation
    protected static void sendFacebookId(String facebookId) {
        receive("sendFacebookId", facebookId);
    }

    @Implementation
    protected static void sendFacebookUserData(String userData) {
        receive("sendFacebookUserData", userData);
    }

    @Implementation
    protected static void sendFbFriendsData(String friendIds) {
        receive("sendFbFriendsData", friendIds);
    }
}

package com.alranix.service;

import android.app.Activity;

/**
 * Calls back into the native game. Implemented by the game's library (LudoMaster); call these on
 * the GL thread, through runOnGLThread.
 */
public class PushJniService {
    public static native void signData(Activity activity);

    public static native void pushDataByType(int type, String data);

    public static native void playAds(int type);

    public static native void onVideoAdReward(int state, int adType, String adId);

    public static native void shareSuccess();

    public static native void shareFail();

    public static native void paySuccess(String payload);

    public static native void payFail();

    public static native void loginSuccess(int channel);

    public static native void loginFail(int channel);

    public static native void sendFacebookId(String facebookId);

    public static native void sendFacebookUserData(String userData);

    public static native void sendFbFriendsData(String friendIds);
}

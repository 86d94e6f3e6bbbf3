/*
 * Stand-in for Umeng's common SDK set-up (its servers can't be had here): records in `sent` the
 * app key and channel each set-up step would register, the Context left out.
 */
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final List<String> sent = new ArrayList<>();

    public static void preInit(Context context, String appkey, String channel) {
        sent.add("preInit(" + appkey + ", " + channel + ")");
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sent.add("init(" + appkey + ", " + channel + ", " + deviceType + ", " + pushSecret + ")");
    }
}

/*
 * Stand-in for the TradPlus ad SDK: its log.
 */
package com.tradplus.ads.common.util;

import android.util.Log;

public class LogUtil {

    public static void show(String message) {
        Log.d("TradPlus", message);
    }

    public static void ownShow(String message) {
        Log.d("TradPlus", message);
    }
}

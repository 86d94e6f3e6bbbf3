/*
 * Stand-in for the TradPlus ad SDK: argument checks used by its adapters.
 */
package com.tradplus.ads.common;

import android.util.Log;

public class Preconditions {

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** Logs instead of throwing, and answers whether the check passed. */
    public static class NoThrow {
        public static boolean checkNotNull(Object reference, String errorMessage) {
            if (reference == null) {
                Log.e("TradPlus", errorMessage);
                return false;
            }
            return true;
        }
    }
}

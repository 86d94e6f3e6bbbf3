/*
 * Stand-in for the TradPlus ad SDK: whether this device is a registered test device. None is
 * registered here.
 */
package com.tradplus.ads.mobileads.util;

public class TestDeviceUtil {
    private static final TestDeviceUtil sInstance = new TestDeviceUtil();

    public static TestDeviceUtil getInstance() {
        return sInstance;
    }

    public boolean isNeedTestDevice() {
        return false;
    }
}

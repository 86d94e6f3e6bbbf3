/*
 * Stand-in for the TradPlus ad SDK: why a unit failed to load.
 */
package com.tradplus.ads.mobileads;

public enum TradPlusErrorCode {
    NETWORK_NO_FILL(3, "No fill"),
    UNSPECIFIED(0, "Unspecified error");

    private final int mCode;
    private final String mMessage;

    TradPlusErrorCode(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrormessage() {
        return mMessage;
    }
}

/*
 * Stand-in for the TradPlus ad SDK: told whether a full-screen unit has an ad loaded.
 */
package com.tradplus.ads.network;

public interface OnAllInterstatitialLoadedStatusListener {
    void onLoadStatus(boolean isloaded, String unitId);
}

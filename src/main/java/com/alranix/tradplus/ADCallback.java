/*
 * Callbacks the ad layer uses to report ad shows, clicks and finished initialization.
 */
package com.alranix.tradplus;

import android.content.Context;

public interface ADCallback {

    void onAdShow(String id, int type);

    void onAdClick(Context context, String id, int type, String adSourceName);

    void initComplete();
}

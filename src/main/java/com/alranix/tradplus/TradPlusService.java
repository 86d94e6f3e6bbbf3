/*
 * Gives one lazily created shared instance through getInstance, without locking; its application,
 * activity and lifecycle hooks have empty bodies, so calling them has no effect.
 */
package com.alranix.tradplus;

import android.app.Application;
import android.content.Context;

public class TradPlusService {

    private static TradPlusService instance = null;

    public static TradPlusService getInstance() {
        if (instance == null) {
            instance = new TradPlusService();
        }
        return instance;
    }

    public void InitOnApplication(Application application) {
    }

    public void InitOnActivityCreate(Context context) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestory() {
    }
}

/*
 * Prepares the process before any activity runs: the native library loads when the class loads,
 * MultiDex installs in attachBaseContext, and onCreate records app info and then starts Adjust
 * with the token for the current channel. It lazily creates one analytics tracker.
 */
package com.alranix.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.alranix.common.CommonConfig;
import com.alranix.service.AdjustManager;
import com.alranix.util.AppInfoUtil;

public class BaseApplication extends Application {

    private Tracker mTracker;

    static {
        // Load failure is logged but not rethrown, so the app still starts and native calls fail
        // later.
        try {
            System.loadLibrary("LudoMaster");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("JNI", "WARNING: Could not load LudoMaster.so");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, because the channel id it sets selects the Adjust token on the next
        // line.
        AppInfoUtil.setMyApplicationInfo(this);
        AdjustManager.getInstance().initWithApplication(this, CommonConfig.AdAppToken.get(AppInfoUtil.m_channelId));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // The check runs inside the synchronized method, so concurrent callers get the same single
        // tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-000000000-0");
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(false);

        }
        return mTracker;
    }
}

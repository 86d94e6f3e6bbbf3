package com.firebase.library;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Firebase Analytics events and pages, and Remote Config values. initFBAnalytics must run first
 * (BaseAppActivity.onCreate).
 */
public class FirebaseManager {
    private static final String TAG = "FirebaseManager";
    private static FirebaseManager instance;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static FirebaseManager getInstance() {
        if (instance == null) {
            instance = new FirebaseManager();
        }
        return instance;
    }

    public void initFBAnalytics(Activity activity) {
        FirebaseApp.initializeApp(activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Until a fetch succeeds, every key answers Remote Config's defaults.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                Log.i(TAG, "remote config fetched: " + task.isSuccessful());
            }
        });
    }

    /**
     * Reports the page as a screen view.
     */
    public void onPageStart(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, pageName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * params may be null: the event goes without parameters.
     */
    public void LogEvent(String eventName, Bundle params) {
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    public long getMyValue(String key) {
        return mFirebaseRemoteConfig.getLong(key);
    }
}

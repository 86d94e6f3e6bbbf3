/*
 * Lazily created singleton that fetches the device's messaging token once per initAppActivity call
 * and stores it for JniService.
 */
package com.firebase.fcm;

import android.app.Activity;
import android.util.Log;

import com.alranix.service.JniService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Gets this device's messaging token for the game: JniService.deviceToken stays "null" until the
 * token arrives. Needs FirebaseManager.initFBAnalytics first, which sets up Firebase.
 */
public class FCMManager {
    private static final String TAG = "FCMManager";
    private static FCMManager instance;

    public static FCMManager getInstance() {
        if (instance == null) {
            instance = new FCMManager();
        }
        return instance;
    }

    public void initAppActivity(Activity activity) {
        // The fetch runs asynchronously, and the activity argument is not used.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the method returns early and leaves JniService.deviceToken at its
                // earlier value.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getting the FCM token failed", task.getException());
                    return;
                }
                // The completion listener runs on the main thread, so the token is written there.
                JniService.deviceToken = task.getResult();
                Log.i(TAG, "FCM token " + JniService.deviceToken);
            }
        });
    }
}

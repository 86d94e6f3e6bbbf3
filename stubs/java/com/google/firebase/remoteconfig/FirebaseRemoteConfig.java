/*
 * Stand-in for Firebase Remote Config (Google's servers can't be had here): a fetch never reaches
 * a server, so every key answers Remote Config's static default, 0 for a long.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fails as a fetch does with no network: nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new Exception("Remote Config server unreachable"));
    }

    public long getLong(String key) {
        return DEFAULT_VALUE_FOR_LONG;
    }
}

/*
 * Stand-in for Firebase Remote Config (Google's servers can't be had here). The values that the
 * app's Remote Config would serve are in `values`, key to value, which a test or a try sets (empty
 * by default). A fetch always succeeds and makes the values set at that moment active; a key with
 * no active value answers Remote Config's static default, 0 for a long.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final Map<String, Long> values = new HashMap<>();
    private static FirebaseRemoteConfig instance;
    private final Map<String, Long> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        active.clear();
        active.putAll(values);
        return Tasks.forResult(true);
    }

    public long getLong(String key) {
        Long value = active.get(key);
        return value == null ? DEFAULT_VALUE_FOR_LONG : value;
    }
}

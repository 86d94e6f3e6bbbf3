/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): the
 * signed-in user's token. Setting the current token tells every AccessTokenTracker of the change.
 */
package com.facebook;

import java.util.ArrayList;

public class AccessToken {
    private static AccessToken current;
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        if (old != token) {
            for (AccessTokenTracker tracker : new ArrayList<>(AccessTokenTracker.tracking)) {
                tracker.onCurrentAccessTokenChanged(old, token);
            }
        }
    }
}

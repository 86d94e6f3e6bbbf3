/*
 * Stand-in for a signed-in Google account (play-services-auth: Google sign-in needs Google Play
 * services on a device): the account the sign-in screen answered with.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

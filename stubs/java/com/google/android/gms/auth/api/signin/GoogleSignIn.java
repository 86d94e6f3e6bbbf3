/*
 * Stand-in for Google sign-in (play-services-auth: Google sign-in needs Google Play services on a
 * device). The sign-in screen answers with EXTRA_ACCOUNT_ID, the id of the account chosen (no
 * answer or no id: cancelled). The account signed in is kept until a client signs out, as Play
 * services keeps it on the device.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String EXTRA_ACCOUNT_ID = "googleSignInAccountId";
    private static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        signedIn = new GoogleSignInAccount(id);
        return Tasks.forResult(signedIn);
    }
}

/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): the
 * signed-in user's public profile. Setting the current profile tells every ProfileTracker.
 */
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;

public class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The Graph API's picture address for this user at the given size. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture").buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height)).build();
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile) {
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.tracking)) {
                tracker.onCurrentProfileChanged(old, profile);
            }
        }
    }
}

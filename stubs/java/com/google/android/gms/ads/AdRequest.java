/*
 * Stand-in for AdMob: one ad request, built by its Builder. Nothing of it reaches an ad server, so
 * it holds nothing.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The code a load gets for an empty ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

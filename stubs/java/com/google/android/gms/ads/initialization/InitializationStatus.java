/*
 * Stand-in for AdMob: the state of the SDK after initialize (nothing of it is read).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

/*
 * Stand-in for AdMob's own mediation adapter: named only as the key of a request's extras bundle.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

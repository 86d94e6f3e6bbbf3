/*
 * Stand-in for the Adjust SDK (its servers can't be had here): the attribution handed to an
 * OnAttributionChangedListener; only its type is used.
 */
package com.adjust.sdk;

public class AdjustAttribution {
}

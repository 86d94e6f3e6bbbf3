/*
 * Stand-in for the Facebook Android SDK (not served here): what a successful share answers.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        public Result() {
        }
    }
}

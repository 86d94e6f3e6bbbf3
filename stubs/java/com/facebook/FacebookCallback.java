/*
 * Stand-in for the Facebook Android SDK (not served here): how a login or dialog answers.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

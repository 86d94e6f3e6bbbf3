/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): hands the
 * answer of a Facebook screen, which LoginManager and the dialogs start for result, to the callback
 * registered for its request code. The screen answers with an Intent: RESULT_OK is a success,
 * RESULT_CANCELED a cancel, an EXTRA_ERROR message an error; a login answers with the user below.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public static final String EXTRA_ERROR = "com.facebook.error";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_NAME = "com.facebook.name";

    /** Makes the success result out of the screen's answer. */
    public interface Reader<RESULT> {
        RESULT read(Intent answer);
    }

    private final Map<Integer, Registration<?>> registered = new HashMap<>();

    public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, Reader<RESULT> reader) {
        registered.put(requestCode, new Registration<>(callback, reader));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = registered.get(requestCode);
        if (registration == null) {
            return false;
        }
        registration.answer(resultCode, data);
        return true;
    }

    private static class Registration<RESULT> {
        private final FacebookCallback<RESULT> callback;
        private final Reader<RESULT> reader;

        Registration(FacebookCallback<RESULT> callback, Reader<RESULT> reader) {
            this.callback = callback;
            this.reader = reader;
        }

        void answer(int resultCode, Intent data) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(reader.read(data));
            } else {
                callback.onCancel();
            }
        }
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}

/*
 * Stand-in for the Facebook Android SDK (not served here): the Messenger dialog, the share dialog's
 * screen in Messenger, started for result with request code 64208.
 */
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog extends ShareDialog {
    public MessageDialog(Activity activity) {
        super(activity, 64208, "com.facebook.share.MESSAGE");
    }
}

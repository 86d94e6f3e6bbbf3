/*
 * Stand-in for Facebook Audience Network (an ad service that can't be had here): the view that
 * holds a native ad's image, video or icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}

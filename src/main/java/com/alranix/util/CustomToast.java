/*
 * Single-instance enum whose one member shows a short toast with the given text.
 */
package com.alranix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows game messages as toasts.
 */
public enum CustomToast {
    INSTANCE;

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

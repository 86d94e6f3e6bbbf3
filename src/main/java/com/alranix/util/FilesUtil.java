package com.alranix.util;

import android.content.Context;

/**
 * Setting notes: small strings kept in the app's private preferences file, so they last across
 * launches.
 */
public class FilesUtil {
    private static final String NOTE_FILE = "setting_notes";

    /**
     * The saved note, or "" when none was saved.
     */
    public static String getSettingNote(Context context, String key) {
        return context.getSharedPreferences(NOTE_FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSettingNote(Context context, String key, String value) {
        context.getSharedPreferences(NOTE_FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

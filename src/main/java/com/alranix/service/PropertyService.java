/*
 * Lazily created singleton that loads key–value settings from the app's assets into one Properties
 * object, which getPropertie then reads by key.
 */
package com.alranix.service;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings file assets/config.properties, read once by init.
 */
public class PropertyService {
    private static PropertyService propertyService = null;
    /**
     * Stays empty when init never ran or the file could not be opened, so every lookup then
     * returns null.
     */
    private Properties properties = new Properties();

    public static PropertyService getInstance() {
        if (propertyService == null) {
            propertyService = new PropertyService();
        }
        return propertyService;
    }

    public void init(Activity activity) {
        try {
            InputStream in = activity.getAssets().open("config.properties");
            properties.load(in);
            in.close();
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and start-up goes on with no settings.
            e.printStackTrace();
        }
    }

    /**
     * null when the key is not in the file.
     */
    public String getPropertie(String key) {
        return properties.getProperty(key);
    }
}

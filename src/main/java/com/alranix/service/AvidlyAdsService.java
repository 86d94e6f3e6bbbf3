package com.alranix.service;

import android.app.Activity;

/**
 * The other ad networks (各种广告). None is set up in this build: init only keeps the activity.
 */
public class AvidlyAdsService {
    private static AvidlyAdsService avidlyAdsService = null;
    private Activity m_activity;

    public static AvidlyAdsService getInstance() {
        if (avidlyAdsService == null) {
            avidlyAdsService = new AvidlyAdsService();
        }
        return avidlyAdsService;
    }

    public void init(Activity activity) {
        m_activity = activity;
    }
}

/*
 * Stand-in for the Adjust SDK (its servers can't be had here): the set-up Adjust.onCreate reads.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String URL_STRATEGY_CHINA = "url_strategy_china";

    final String appToken;
    final String environment;
    String urlStrategy;
    OnAttributionChangedListener onAttributionChangedListener;

    /**
     * The context is ignored here, while the real AdjustConfig keeps the application context.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }
}

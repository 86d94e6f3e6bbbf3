/*
 * Sets up UM configuration and the ad manager once per process, after the base application's own
 * onCreate has run.
 */
package com.norlanex.ludosaga;

import com.elvario.service.AdManager;
import com.elvario.service.UMManager;
import com.alranix.base.BaseApplication;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyApplication extends BaseApplication {

    public static  Cocos2dxActivity sActivity;

    @Override
    public void onCreate() {
        super.onCreate();

        UMManager.getInstance().initUMConfigureApplication(this);
        AdManager.getInstance().initAtApplication(this);
    }

}

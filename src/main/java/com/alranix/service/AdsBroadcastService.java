/*
 * Asks the game to play an ad when the app returns from background. initWithActivity must run
 * before initWithApplication, which reads the static activity to register lifecycle callbacks.
 * Those callbacks count started activities. When the count goes from 0 to 1 after an earlier
 * background, with a delegate set and no ad showing, sendToPlayAds waits 500 ms and calls
 * PushJniService.playAds on the GL thread.
 */
package com.alranix.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alranix.cinterface.MyAdInterface;
import com.alranix.util.ScreenBroadcastReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 处理播放广告相关事件
 * 应用从后台回到前台时触发广告播放
 */
public class AdsBroadcastService {

    // 单例
    private static AdsBroadcastService instance;
    // ACTIVTY
    private static Cocos2dxActivity mActivity;
    // 广播监听类
    private ScreenBroadcastReceiver mScreenReceiver = null;
    /**
     * Activities currently between onStart and onStop; 0 means the app is in the background.
     */
    private int mStartedCount = 0;

    /**
     * 广告播放类型
     * 1:后台回到前台
     * 2:唤醒屏幕
     */
    public static int BACKGROUND = 1;
    public static int WAKESCREEN = 2;
    public boolean isWakeBack;
    public boolean isFront;
    /**
     * Stays true until the count first drops to 0, so the start at initial launch triggers no ad.
     */
    private boolean isFirst;

    public static AdsBroadcastService getInstance() {
        if (instance == null) {
            instance = new AdsBroadcastService();
        }
        return instance;
    }

    public void initWithApplication() {
        isFirst = true;
        mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCount++;
                Log.e("onActivityStarted", mStartedCount + "");
                //如果mStartedCount ==1，说明是从后台到前台
                if (mStartedCount == 1 && !isFirst && MyAdInterface.getDelegate() != null) {
                    // An ad already showing suppresses a new request; otherwise isFront marks the
                    // return to foreground.
                    if (!MyAdInterface.getDelegate().isShowAds()) {
                        isFront = true;
                        sendToPlayAds(BACKGROUND);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
                //如果mStartedCount ==0，说明是前台到后台
                Log.e("onActivityStopped", mStartedCount + "");
                // Leaving the foreground clears isFirst, enabling an ad on the next return, and
                // resets isFront.
                if (mStartedCount == 0) {
                    isFirst = false;
                    isFront = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    public void initWithActivity(Cocos2dxActivity activity) {
        mActivity = activity;
        isWakeBack = false;
    }

    public void sendToPlayAds(final int type) {
        // new Handler() binds to the calling thread's Looper, so callers need a thread that has
        // one, such as the main thread where lifecycle callbacks run.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Skips the request if no activity was stored; playAds then runs on the Cocos2d-x
                // GL thread.
                if (mActivity != null) {
                    mActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.playAds(type);
                        }
                    });
                }
            }
        }, 500);// 这里设置的是500毫秒
    }

    public void onDestory() {
    }
}

package com.elvario.service;

import android.app.Activity;
import android.app.Application;

import com.alranix.cinterface.UMInterface;
import com.alranix.util.AppInfoUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * Umeng game analytics for the game and the activity. The shared instance is created on first use
 * (MyApplication.onCreate) and is the UMInterface everyone reaches.
 */
public class UMManager extends UMInterface {
    // 友盟 AppKey
    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    private static UMManager instance;
    private Activity m_activity = null;

    public static UMManager getInstance() {
        if (instance == null) {
            instance = new UMManager();
            setShared(instance);
        }
        return instance;
    }

    /**
     * Runs after BaseApplication.onCreate, so the channel is already read from the manifest.
     */
    public void initUMConfigureApplication(Application application) {
        UMConfigure.preInit(application, UM_APP_KEY, AppInfoUtil.m_channelId);
    }

    /**
     * Runs before the activity's super.onCreate, so every later hook has the activity.
     */
    public void initUMConfigureActivity(Activity activity) {
        m_activity = activity;
        UMConfigure.init(activity, UM_APP_KEY, AppInfoUtil.m_channelId, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    @Override
    public void initData() {
        UMGameAgent.init(m_activity);
    }

    @Override
    public void onResume() {
        UMGameAgent.onResume(m_activity);
    }

    @Override
    public void onPause() {
        UMGameAgent.onPause(m_activity);
    }

    @Override
    public void onKillProcess() {
        UMGameAgent.onKillProcess(m_activity);
    }

    @Override
    public void setMUPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    /**
     * The segment index is the event id, for example 3 sends event "3".
     */
    @Override
    public void onEvent(int segmentIndex) {
        UMGameAgent.onEvent(m_activity, String.valueOf(segmentIndex));
    }

    /**
     * The label is the event id; value and level go with it as attributes.
     */
    @Override
    public void onEvent(float value, String labelCode, int levelNumber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("value", String.valueOf(value));
        map.put("level", String.valueOf(levelNumber));
        UMGameAgent.onEvent(m_activity, labelCode, map);
    }

    @Override
    public void onEventCount(String eventId, HashMap<String, String> map) {
        UMGameAgent.onEvent(m_activity, eventId, map);
    }

    @Override
    public void onEventCalculation(String eventId, HashMap<String, String> map, int count) {
        UMGameAgent.onEventValue(m_activity, eventId, map, count);
    }

    @Override
    public void onUMPage(boolean startPage, String name) {
        if (startPage) {
            UMGameAgent.onPageStart(name);
        } else {
            UMGameAgent.onPageEnd(name);
        }
    }

    @Override
    public void pay(double money, int coins, int source) {
        UMGameAgent.pay(money, coins, source);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
}

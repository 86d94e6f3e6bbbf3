package com.alranix.cinterface;

import java.util.HashMap;

/**
 * Base of the Umeng analytics manager. The game and the activity reach Umeng only through the
 * shared instance set here; each hook does nothing until a manager overrides it.
 */
public abstract class UMInterface {
    private static UMInterface sharedInstance = null;

    public static UMInterface shared() {
        return sharedInstance;
    }

    public static void setShared(UMInterface umInterface) {
        sharedInstance = umInterface;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void initData() {
    }

    public void onKillProcess() {
    }

    public void setMUPlayerLevel(int level) {
    }

    public void onEvent(int segmentIndex) {
    }

    public void onEvent(float value, String labelCode, int levelNumber) {
    }

    public void onEventCount(String eventId, HashMap<String, String> map) {
    }

    public void onEventCalculation(String eventId, HashMap<String, String> map, int count) {
    }

    public void onUMPage(boolean startPage, String name) {
    }

    public void pay(double money, int coins, int source) {
    }

    public void startLevel(String level) {
    }

    public void finishLevel(String level) {
    }

    public void failLevel(String level) {
    }
}

/*
 * Stand-in for Umeng's game analytics (its servers can't be had here): records in `sent`, in call
 * order, what each call would report, maps sorted by key, the Context left out.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UMGameAgent {
    public static final List<String> sent = new ArrayList<>();

    /**
     * Unlike Umeng, which reports these calls to its servers, nothing leaves the process here:
     * onEventValue(ctx, "win", {b=1, a=2}, 5) is only stored as "onEventValue(win, {a=2, b=1},
     * 5)".
     */
    private static void send(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i] instanceof Map ? new TreeMap<>((Map<?, ?>) args[i]) : args[i];
            call.append(i > 0 ? ", " : "").append(String.valueOf(arg));
        }
        sent.add(call.append(')').toString());
    }

    public static void init(Context context) {
        send("init");
    }

    public static void onResume(Context context) {
        send("onResume");
    }

    public static void onPause(Context context) {
        send("onPause");
    }

    public static void onKillProcess(Context context) {
        send("onKillProcess");
    }

    public static void setPlayerLevel(int level) {
        send("setPlayerLevel", level);
    }

    public static void onEvent(Context context, String eventId) {
        send("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        send("onEvent", eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        send("onEventValue", eventId, map, du);
    }

    public static void onPageStart(String page) {
        send("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        send("onPageEnd", page);
    }

    public static void pay(double money, double coin, int source) {
        send("pay", money, coin, source);
    }

    public static void startLevel(String level) {
        send("startLevel", level);
    }

    public static void finishLevel(String level) {
        send("finishLevel", level);
    }

    public static void failLevel(String level) {
        send("failLevel", level);
    }
}

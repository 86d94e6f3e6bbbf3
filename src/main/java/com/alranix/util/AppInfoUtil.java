/*
 * Reads app facts from the PackageManager. Package name, channel and version name are cached in
 * statics once, while version code and the install and update times are looked up again on each
 * call. A failed lookup makes the cached values stay null and the looked-up values answer 0.
 */
package com.alranix.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package, channel and version facts. setMyApplicationInfo must run first (BaseApplication.onCreate).
 */
public class AppInfoUtil {
    public static String m_packageName;
    // 渠道号: the manifest meta-data UMENG_CHANNEL
    public static String m_channelId;
    private static String m_versionName;

    public static void setMyApplicationInfo(Application application) {
        m_packageName = application.getPackageName();
        PackageManager manager = application.getPackageManager();
        try {
            // The channel comes from the manifest meta-data; if the lookup throws, both it and
            // m_versionName stay null.
            m_channelId = manager.getApplicationInfo(m_packageName, PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            m_versionName = manager.getPackageInfo(m_packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName() {
        return m_versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup answers 0 instead of throwing.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 0 when unknown.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    /**
     * The package name of the app that installed packageName (com.android.vending for Google
     * Play), or null when unknown.
     */
    public static String getInstallerChannel(Context context, String packageName) {
        return context.getPackageManager().getInstallerPackageName(packageName);
    }

    public static boolean isCheckChannel(String name) {
        // name is the receiver, so a null m_channelId makes this false, while a null name throws.
        return name.equals(m_channelId);
    }

    /**
     * Looks up the context's own package and returns null on failure, which each caller turns into
     * 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

package com.alranix.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.alranix.util.DeviceUtil;
import com.alranix.util.FilesUtil;

import java.util.List;
import java.util.UUID;

/**
 * Device facts read at start-up (init) and the network and foreground state, read afresh on every
 * call.
 */
public class Common {
    private static Common common = null;
    private static Context m_context;
    public static String m_androidId;

    public static Common getInstance() {
        if (common == null) {
            common = new Common();
        }
        return common;
    }

    /**
     * Keeps the activity for the connectivity checks and sets the device ids that getMyDeviceId
     * and getUUID answer. The uuid is made once and kept in the setting notes.
     */
    public void init(Activity activity) {
        m_context = activity;
        m_androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceUtil.m_deviceId = m_androidId;
        String uuid = FilesUtil.getSettingNote(activity, "uuid");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            FilesUtil.saveSettingNote(activity, "uuid", uuid);
        }
        DeviceUtil.m_uuid = uuid;
    }

    /**
     * Needs init to have run.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) m_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

package com.alranix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

/**
 * Device state. m_deviceId and m_uuid are set by Common.init at start-up.
 */
public class DeviceUtil {
    public static String m_deviceId;
    public static String m_uuid;

    /**
     * Whether the app behind a share channel is installed: 1 Facebook, 3 WhatsApp, 4 Messenger.
     * Other channels need no app, so they answer true.
     */
    public static boolean myIsInstalled(Context context, int shareId) {
        String packageName;
        switch (shareId) {
            case 1:
                packageName = "com.facebook.katana";
                break;
            case 3:
                packageName = "com.whatsapp";
                break;
            case 4:
                packageName = "com.facebook.orca";
                break;
            default:
                return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The phone may vibrate unless the ringer is silent.
     */
    public static boolean isVibrate(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
}

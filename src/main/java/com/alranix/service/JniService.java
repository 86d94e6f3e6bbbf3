/*
 * Static bridge from game code to Android features: sharing, login, payment, ads, analytics,
 * clipboard, toasts, vibration and device or version queries. initWithActivity must run first,
 * because almost every method uses the shared activity reference and payment reporting reads the
 * price table it loads. Most calls are posted to the UI thread with runOnUiThread. Results going
 * back to the game (share, payment, room data) go through PushJniService via
 * activity.runOnGLThread. toPay stores the product id in payId, and paySucJni later reads it to
 * look up the reported price.
 */
package com.alranix.service;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.library.FirebaseManager;
import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.CommonInterFace;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.cinterface.UMInterface;
import com.alranix.common.Common;
import com.alranix.common.PermissionUtils;
import com.alranix.util.AppInfoUtil;
import com.alranix.util.CustomToast;
import com.alranix.util.DeviceUtil;

import java.util.HashMap;
import java.util.Locale;

public class JniService {
    /**
     * Created lazily by getInstance. Only requestPower needs an instance; every other member is
     * static.
     */
    private static JniService jniService = null;
    /**
     * Set by initWithActivity. Almost every method dereferences it without a null check, so calls
     * made before initialization throw.
     */
    public static BaseAppActivity activity = null;
    static final String Tag = "JniService";
    public static String[] payPrice;
    /**
     * payPrice, iapId and coins are parallel arrays from comma-separated properties. For example,
     * "0.99,1.99" becomes ["0.99","1.99"]. Index payId - 1 selects a product.
     */
    public static String[] iapId;
    public static String[] coins;
    /**
     * Returned as is by wakeReward. Nothing in this class assigns it, so it stays 0 unless other
     * code sets it.
     */
    public static int wakeCode;
    public static String m_gameLanguage = "en";
    /**
     * Read by getRoomData when its GL-thread task runs, not when the method is called.
     */
    public static String m_roomData;
    /**
     * Defaults to the four-letter string "null", not a null reference, so queryDeviceToken never
     * returns null unless another caller assigns null.
     */
    public static String deviceToken = "null";
    /**
     * Stays null until initWithActivity. Both event methods check it before logging.
     */
    private static AppEventsLogger logger;

    /**
     * Creates the instance on first call and returns the same one afterwards. There is no
     * synchronization, so concurrent first calls could each construct one.
     */
    public static JniService getInstance() {
        if (jniService == null) {
            jniService = new JniService();
        }
        return jniService;
    }


    /**
     * Must run before any other call. It stores the activity, loads the three product tables and
     * builds the event logger from that activity.
     */
    public static void initWithActivity(BaseAppActivity home) {
        activity = home;
        // split(",") drops trailing empty entries, so "1,2," yields two prices, not three.
        payPrice = PropertyService.getInstance().getPropertie("pay_price").split(",");
        iapId = PropertyService.getInstance().getPropertie("iapID").split(",");
        coins = PropertyService.getInstance().getPropertie("coins").split(",");
        logger = AppEventsLogger.newLogger(activity);

    }

    //0:本地分享     1：fb        3：whatsApp      4：messenger
    public static void share(final int id, final String title, final String content, final String parameter) {
        // Id 0 always uses push with the untagged parameter. Other ids append "&shareType=<id>"
        // only when DeviceUtil reports the matching app installed.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if (id == 0) {
                    ShareService.getInstance().push(title, content, parameter);
                } else {
                    String taggedParameter = parameter + "&shareType=" + id;
                    if (DeviceUtil.myIsInstalled(activity, id)) {
                        switch (id) {
                            case 1:
                                ShareService.getInstance().toShare(title, content, taggedParameter);
                                break;
                            case 2:
                                ShareService.getInstance().push(title, content, taggedParameter);
                                break;
                            case 3:
                                ShareService.getInstance().shareWhatsapp(title, content, taggedParameter);
                                break;
                            case 4:
                                ShareService.getInstance().pushMessenger(title, content, taggedParameter);
                                break;

                            // An installed id outside 1–4 falls back to push and keeps the
                            // untagged parameter.
                            default:
                                ShareService.getInstance().push(title, content, parameter);
                                break;
                        }
                    } else {
                        // If the target app is not installed, any non-zero id falls back to
                        // toShare with the untagged parameter.
                        ShareService.getInstance().toShare(title, content, parameter);
                    }
                }


            }
        });

    }


    public static void onFbFriendIds() {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                ShareService.getInstance().onFbFriendIds();
            }
        });
    }

    public static void shareToFriend(final String fbId, final String title, final String content) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                ShareService.getInstance().shareToFriend(fbId, title, content);
            }
        });

    }

    /**
     * pushSuccess and pushFail report the share result back through PushJniService on the
     * activity's GL thread rather than the UI thread.
     */
    public static void pushSuccess() {
        activity.runOnGLThread(new Runnable() {
            public void run() {
                PushJniService.shareSuccess();
            }
        });

    }

    public static void pushFail() {
        activity.runOnGLThread(new Runnable() {
            public void run() {
                PushJniService.shareFail();
            }
        });

    }

    /**
     * The last product id passed to either toPay overload. paySucJni reads it to pick the price it
     * reports.
     */
    private static int payId;

    /**
     * Records pid and starts the purchase on the UI thread. The channel argument is not passed on.
     */
    public static void toPay(final int pid, final int channel) {
        payId = pid;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.toPay(pid);
            }
        });
    }

    public static void toPay(final int pid, final String payInfo) {
        payId = pid;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.toPay(pid, payInfo);
            }
        });
    }

    public static void exitGame() {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The analytics interface is told about the process ending before the activity
                // finishes.
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onKillProcess();
                }
                activity.finish();
            }
        });
    }

    public static void setMUPlayerLevel(final int level) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().setMUPlayerLevel(level);
                }
            }
        });
    }


    public static void onEvent(final int segmentIndex) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEvent(segmentIndex);
                }
            }
        });
    }


    /**
     * Runs on the caller's thread. An empty label skips both reporting and logging, but a null
     * label passes the "".equals check.
     */
    public static void onEvent(float value, String labelCode, int levelNumber) {
        if ("".equals(labelCode)) {
            return;
        }
        if (UMInterface.shared() != null) {
            UMInterface.shared().onEvent(value, labelCode, levelNumber);
        }

        Log.e("onEvent", value + " value:" + labelCode + "-- type:" + levelNumber);
    }


    /**
     * Parses the key and value lists on the UI thread and reports the resulting map to
     * UMInterface. The same pairs go into a Bundle, which is logged to the Facebook event logger
     * on a new thread.
     */
    public static void onEventCount(final String eventId, final String keyMap, final String valueMap) {
        Log.e("onEventCount", eventId + " keyMap:" + keyMap + "valueMap:" + valueMap);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                final Bundle params_ = new Bundle();
                // keyMap and valueMap are comma lists paired by position. For example, "lv,score"
                // and "3,120" give {lv=3, score=120}. valueMap needs at least as many entries as
                // keyMap, or value[i] throws; a trailing empty value ("3,") is kept as "".
                String[] key = keyMap.split(",");
                String[] value = valueMap.split(",", -1);
                for (int i = 0; i < key.length; i++) {
                    if (!key[i].isEmpty()) {
                        map.put(key[i], value[i]);
                        params_.putString(key[i], value[i]);
                    }
                }

                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEventCount(eventId, map);
                }


                // A fresh thread is started for each call. Exceptions from logEvent are caught and
                // printed, so a failed log does not reach the UI thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            System.out.println(">>>> 新线程发送 facebook event");
                            if (logger != null) {
                                logger.logEvent(eventId, params_);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();

            }
        });
    }

    /**
     * Builds the map and Bundle the same way as onEventCount, passing count to UMInterface. The
     * Facebook log runs on the UI thread, not on a separate thread.
     */
    public static void onEventCalculation(final String eventId, final String keyMap, final String valueMap, final int count) {
        Log.e("onEventCalculation", eventId + "key:" + keyMap + "value:" + valueMap);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                Bundle params_ = new Bundle();
                String[] key = keyMap.split(",");
                String[] value = valueMap.split(",", -1);
                for (int i = 0; i < key.length; i++) {
                    if (!key[i].isEmpty()) {
                        map.put(key[i], value[i]);
                        params_.putString(key[i], value[i]);
                    }
                }
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEventCalculation(eventId, map, count);
                }


                if(logger != null){

                    // Uses the overload that takes a value to sum, with count widened to double.
                    // For example, count 3 logs the event with value 3.0.
                    logger.logEvent(eventId, count, params_);
                }

            }
        });
    }

    public static void onUMPage(final boolean startPage, final String name) {
        if (UMInterface.shared() != null) {
            UMInterface.shared().onUMPage(startPage, name);
        }
    }


    /**
     * Posts two tasks to different threads: the success callback to the GL thread and price
     * reporting to the UI thread. This code does not order them relative to each other.
     */
    public static void paySucJni() {
        activity.runOnGLThread(new Runnable() {
            public void run() {
                PushJniService.paySuccess("");

            }
        });


        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (UMInterface.shared() != null) {
                    // payId is 1-based. After toPay(2, …), payPrice[1] is parsed, so the table
                    // must hold at least payId entries and each must parse as a double.
                    UMInterface.shared().pay(Double.parseDouble(payPrice[payId - 1]), 1, 21);
                }
            }
        });

    }

    public static void onLoadAD(final int adType, final String adInfo) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (MyAdInterface.getDelegate() != null) {
                    MyAdInterface.getDelegate().onLoadAD(adType, adInfo);
                }

            }
        });
    }

    /**
     * Does nothing when no ad delegate is registered.
     */
    public static void showAD(final int adType, final String adInfo) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (MyAdInterface.getDelegate() != null) {

                    // Types 1, 2, 5 and 6 are banners and keep their type. 3 is an interstitial
                    // and 4 is a video. Any other value is ignored.
                    switch (adType) {
                        case 1:
                        case 2:
                        case 5:
                        case 6:
                            MyAdInterface.getDelegate().playBanner(adType, adInfo);
                            break;
                        case 3:
                            MyAdInterface.getDelegate().playInterstitialAd(adInfo);
                            break;
                        case 4:
                            MyAdInterface.getDelegate().playVideo(adInfo);
                            break;
                    }

                }

            }
        });
    }

    /**
     * Only the banner types 1, 2, 5 and 6 can be removed. Types 3, 4 and unknown values do
     * nothing.
     */
    public static void closeAD(final int adType) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                switch (adType) {
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                        if (MyAdInterface.getDelegate() != null) {
                            MyAdInterface.getDelegate().removeBannerAtADType(adType);
                        }

                        break;
                }
            }
        });
    }

    public static void openGPLeaderboards() {
        activity.runOnUiThread(new Runnable() {
            public void run() {


            }
        });

    }

    public static void submitScoreToGP(final int score, final int command) {
        activity.runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }

    /**
     * Id 1 logs in through ShareService and id 2 through the activity's channelLogin. All other
     * ids go to the common delegate, if one is set.
     */
    public static void login(final int id) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (id == 1) {
                    ShareService.getInstance().onLogin();
                } else if (id == 2) {
                    activity.channelLogin(id);
                } else {
                    if (CommonInterFace.getDelegate() != null) {
                        CommonInterFace.getDelegate().login(id);
                    }

                }
            }
        });

    }

    /**
     * Unlike login, id 2 has no special case here and goes to the common delegate with every id
     * other than 1.
     */
    public static void logout(final int id) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (id == 1) {
                    ShareService.getInstance().onLogout();
                } else {
                    if (CommonInterFace.getDelegate() != null) {
                        CommonInterFace.getDelegate().logout(id);
                    }
                }
            }
        });

    }

    public static String getFacebookId() {

        return ShareService.getInstance().getFaceBookId();
    }

    public static void launchMarket() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                CommonService.getInstance().launchMarket(activity);
            }
        });
    }

    public static void launchFacebookEvaluate() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ShareService.getInstance().launchMarket();
            }
        });
    }

    /**
     * The only instance method. It checks the draw-over-other-apps permission, which exists from
     * API 23, and only there.
     */
    public void requestPower() {
        //判断是否有悬浮窗权限
        // A special permission: granted on the system's settings page, not by a runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            // When the system suggests showing a rationale, nothing happens. Otherwise the
            // settings screen opens, and its result arrives with
            // PermissionUtils.OVERLAY_PERMISSION_REQUEST_CODE.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                //用户之前已经拒绝过，不再申请
            } else {
                //申请权限
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), PermissionUtils.OVERLAY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    public static void queryInventory() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.queryInventory();

            }
        });
    }

    public static String getMyDeviceId() {
        return Common.m_androidId;
    }

    /**
     * Joins two DeviceUtil fields with "|##|". For example, "abc" and "def" give "abc|##|def".
     */
    public static String getUUID() {
        return DeviceUtil.m_deviceId + "|##|" + DeviceUtil.m_uuid;
    }

    /**
     * Page tracking and the activity callback run on the UI thread. The StatisticService calls
     * below run immediately on the caller's thread, so they may happen before the posted task.
     */
    public static void onPageStart(final String startPage) {
        System.out.println("ludo Page " + startPage);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onUMPage(true, startPage);
                }

                activity.onPageStart(startPage);


            }
        });
        // The page name's prefix or substring selects extra statistics. A name containing
        // "GameLayer_1" marks the game page as active, and that includes names such as
        // "GameLayer_12". A "MainLayer" prefix marks it as inactive.
        if (startPage.startsWith("Settlement")) {
            StatisticService.getInstance().PageEvent(startPage);
        }
        if (startPage.indexOf("GameLayer_1") >= 0) {
            StatisticService.getInstance().OnPageGame(true);
        }

        if (startPage.startsWith("MainLayer")) {
            StatisticService.getInstance().OnPageGame(false);
        }
        StatisticService.getInstance().OnIsDialog(startPage, true);
    }

    /**
     * Mirrors onPageStart. Leaving a page whose name contains "GameLayer_1" marks the game page
     * inactive, and OnIsDialog is called with false.
     */
    public static void onPageEnd(final String endPage) {
        System.out.println("ludo end Page " + endPage);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onUMPage(false, endPage);
                }
            }
        });
        if (endPage.indexOf("GameLayer_1") >= 0) {
            StatisticService.getInstance().OnPageGame(false);
        }
        StatisticService.getInstance().OnIsDialog(endPage, false);
    }

    public static String queryChannelId() {
        return AppInfoUtil.m_channelId;
    }


    public static void initAndroidData() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.initService();
            }
        });
    }

    public static String queryDeviceToken() {
        return deviceToken;
    }

    public static int getVersionCode() {
        return AppInfoUtil.getVersionCode(activity);
    }

    public static String getVersionName() {

        return AppInfoUtil.getVersionName();
    }

    /**
     * The clipboard is written on the UI thread. hasPrimaryClip is checked afterward to pick which
     * toast to show.
     */
    public static void copyToClipboardManager(final String str) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", str);
                myClipboard.setPrimaryClip(myClip);
                if (myClipboard.hasPrimaryClip()) {
                    showToast("Copy success");
                } else {
                    showToast("Copy failed");
                }
            }

        });
    }

    /**
     * 1 shows the ad view and any other value hides it. With no activity set, nothing is posted.
     */
    public static void show9appAdSdk(final int isShow) {
        if (activity != null) {
            if (isShow == 1) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.showAdView();
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        activity.hideAdView();
                    }
                });
            }

        }
    }

    public static void httpUrl(String url) {

    }

    public static int wakeReward() {
        return wakeCode;
    }

    /**
     * Vibrates for 100 ms, but only when DeviceUtil.isVibrate allows it and the service is
     * available.
     */
    public static void phoneVibration() {
        if (DeviceUtil.isVibrate(activity)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100);
            }
        }
    }

    /**
     * Runs on the caller's thread and shows nothing while the activity is null, finishing or
     * destroyed.
     */
    public static void showToast(final String str) {
        boolean isOk;
        // isDestroyed exists only from API 17, so older versions check just null and isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                isOk = false;
            } else {
                isOk = true;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                isOk = false;
            } else {
                isOk = true;
            }
        }
        if (isOk) {
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        }

    }

    public static void applicationDidFinishLaunching() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.closeLogo();
            }
        });
    }

    /**
     * State 100 starts a level and 0 finishes it. States 1 and 2 both count as failure. Other
     * states, or no analytics interface, do nothing.
     */
    public static void onEventLevel(final int state, final String word) {
        if (UMInterface.shared() != null) {
            if (state == 100) {
                UMInterface.shared().startLevel(word);
            } else if (state == 0) {
                UMInterface.shared().finishLevel(word);
            } else if (state == 1 || state == 2) {
                UMInterface.shared().failLevel(word);
            }
        }
    }

    /**
     * Maps the system locale's language code to a game id: en=1, in=2, mr=3, hi=4, gu=5, ta=6. Any
     * other code gives 1.
     */
    public static int getLocalLanguage() {
        Locale curLocale = activity.getResources().getConfiguration().locale;
        int language = 1;
        String temp = curLocale.getLanguage();
        // endsWith compares the whole two-letter code. A language code of "hi", for example,
        // matches only the fourth branch and returns 4.
        if (temp.endsWith("en")) {
            language = 1;
        } else if (temp.endsWith("in")) {
            language = 2;
        } else if (temp.endsWith("mr")) {
            language = 3;
        } else if (temp.endsWith("hi")) {
            language = 4;
        } else if (temp.endsWith("gu")) {
            language = 5;
        } else if (temp.endsWith("ta")) {
            language = 6;
        }
        return language;
    }

    /**
     * Whatever getMyValue returns is cast to int.
     */
    public static int getFirebaseRemoteConfig(String keyText) {
        return (int) FirebaseManager.getInstance().getMyValue(keyText);
    }

    /**
     * Runs on the caller's thread and starts a view intent for the URL. A URL with no app to
     * handle it makes startActivity throw.
     */
    public static void openOtherUrl(final String url) {

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void showMessage(final String meg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                CustomToast.INSTANCE.showToast(activity, meg);
            }
        });

    }

    public static void moreGame() {

    }

    /**
     * Despite its name, it returns nothing. It is the reverse of getLocalLanguage and stores the
     * code in m_gameLanguage. For example, 4 stores "hi", while an unknown id or 1 stores "en".
     */
    public static void getGameLanguage(final int lanId) {
        String lan = "en";
        switch (lanId) {
            case 2:
                lan = "in";
                break;
            case 3:
                lan = "mr";
                break;
            case 4:
                lan = "hi";
                break;
            case 5:
                lan = "gu";
                break;
            case 6:
                lan = "ta";
                break;
        }

        m_gameLanguage = lan;
    }


    /**
     * Sends m_roomData to the game as data type 1 on the GL thread. A null or empty value sends
     * nothing.
     */
    public static void getRoomData() {
        activity.runOnGLThread(new Runnable() {
            public void run() {
                if (m_roomData != null) {
                    if (!"".equals(m_roomData)) {
                        PushJniService.pushDataByType(1, m_roomData);
                    }

                }


            }
        });

    }

    /**
     * Forwards the user id and the two OAuth values to the activity on the UI thread. It does
     * nothing before initWithActivity.
     */
    public static void showStarMaker(final String userId, final String oauthKey, final String oauthToken) {
        if(activity != null)
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.showStarMaker(userId,oauthKey,oauthToken);
                }
            });
    }
}

/*
 * Counts game ends and interstitial ad shows, logs each of the first ten of each kind as a
 * numbered analytics event, and keeps both counters in SharedPreferences across runs. Init must
 * come first, because it stores the activity and reads the saved counters, which default to 1.
 * Each logged event increments its counter and writes it back, and OnDestory writes both counters
 * again. It also holds flags, set and read by the caller, for whether a game screen, a listed
 * dialog or a resume interstitial is active.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.firebase.library.FirebaseManager;
import com.alranix.util.AppInfoUtil;

public class StatisticService {
    private static StatisticService instance;
    public StatisticService() {
    }

    public static StatisticService getInstance() {
        if (instance == null) {
            instance = new StatisticService();
        }
        return instance;
    }

    /**
     * Loaded by ReadBase, or lazily by StoreBase if that read failed.
     */
    private SharedPreferences mSharePre = null;
    private final String StaticBase = "StaticBase";
    private final String StaticCodeVideo = "CodeVideo";
    private final String StaticCodeInstitival = "CodeInstitival";
    /**
     * Next number to log for each kind of event, starting at 1. Once a counter is above 10, no
     * more events of that kind are logged.
     */
    private int CodeVideo = 1;
    private int CodeInstitival = 1;
    private Activity appActivity = null;
    private boolean mIsGameUI = false;
    private boolean mIsOnDialog = false;//是否有对话框
    private boolean ResumeShowInsAd = false;//是否resume的时候显示插屏

    public void Init(Activity _appActivity) {
        this.appActivity = _appActivity;
        ReadBase();
    }

    public void OnDestory() {
        StoreBase();
    }

    private void ReadBase() {
        try {
            mSharePre = appActivity.getSharedPreferences(StaticBase, Context.MODE_PRIVATE);
            if (mSharePre != null) {
                CodeVideo = mSharePre.getInt(StaticCodeVideo, 1);
                CodeInstitival = mSharePre.getInt(StaticCodeInstitival, 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit writes synchronously. Opening the preferences needs appActivity, so Init must have
     * run first.
     */
    private void StoreBase() {
        if (mSharePre == null) {
            mSharePre = appActivity.getSharedPreferences(StaticBase, Context.MODE_PRIVATE);
        }
        if (mSharePre != null) {
            SharedPreferences.Editor editor = mSharePre.edit();
            editor.putInt(StaticCodeVideo, CodeVideo);

            editor.putInt(StaticCodeInstitival, CodeInstitival);
            editor.commit();
        }
    }

    /**
     * 打点
     */
    public void PageEvent(String name)
    {
        // Returns at once when Init has not run; otherwise the work runs on the UI thread. name is
        // only printed, and the logged event comes from the counter. With CodeVideo at 3, it logs
        // "game_end_3" and, on the GooglePlay channel, AdjustVideoEvent[2], then saves 4.
        System.out.println("Ludo Static" + name);

        if (appActivity == null) {
            return;
        }
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String videoEventName = "game_end_" + CodeVideo;
                    // After game_end_10 the counter stays at 11 and later calls log nothing, so
                    // the Adjust arrays are only indexed from 0 to 9.
                    if(CodeVideo>10){
                        return;
                    }
                    FirebaseManager.getInstance().LogEvent(videoEventName, null);
                    if (AppInfoUtil.isCheckChannel("GooglePlay")) {
                        System.out.println(">>>>Ludo Static PageEvent Adjust ");
                        AdjustManager.getInstance().onEvent(AdjustEventConfig.AdjustVideoEvent[CodeVideo -1]);
                    }
                    System.out.println(">>>>Ludo Static PageEvent "+ videoEventName );
                    CodeVideo ++;
                    StoreBase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Counts interstitial shows the same way PageEvent counts game ends, but it runs on the
     * caller's thread and does not check appActivity. Any exception, such as from StoreBase before
     * Init, is caught and printed.
     */
    public void OnInstertitalEvent() {
        try {
            String insEventName = "int_show_" + CodeInstitival;
            if(CodeInstitival>10) {
                return;
            }
            FirebaseManager.getInstance().LogEvent(insEventName, null);

            if (AppInfoUtil.isCheckChannel("GooglePlay"))
            {
                System.out.println(">>>>Ludo Static PageEvent Adjust ");
                AdjustManager.getInstance().onEvent(AdjustEventConfig.AdjustInsterstitialEvent[CodeInstitival -1]);
            }
            System.out.println(">>>> Ludo Static insEvent "+ insEventName);
            CodeInstitival ++;
            StoreBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OnPageGame(boolean isGame)
    {
        System.out.println(">>> ludo page " + isGame);
        mIsGameUI = isGame;
    }

    public boolean IsGameUI()
    {
        return mIsGameUI;
    }

    public void OnIsDialog(String dialogName, boolean isOnDialog)
    {
        String[] dialogNameSpace = {
                "PlayerStatsDialog", "TrimsDialog" ,"ShopLayer" ,"SettingDialog","MailDialog",
                "CheckInDialog","TaskDialog","AchieveDialog","BuddiesDialog","PrizeDialog",
                "CreateAndJoinRoomDialog","ChooseModeDialog"
        };

        // Matches by prefix. For example, "ShopLayer_2" matches ShopLayer and stores isOnDialog,
        // while any unlisted name forces the flag to false whatever isOnDialog is.
        boolean isStart = false;
        for (int i = 0; i< dialogNameSpace.length; i++)
        {
            String name = dialogNameSpace[i];
            if (dialogName.startsWith(name))
            {
                isStart = true;
                break;
            }
        }
        if (isStart)
        {
            mIsOnDialog = isOnDialog;
        }
        else
        {
            mIsOnDialog = false;
        }

    }

    public boolean isOnDialog()
    {
        return mIsOnDialog;
    }

    public void OnResumeShowInsAd(boolean isShow)
    {
        System.out.println("OnResumeShowInsAd " + isShow);
        ResumeShowInsAd = isShow;
    }

    public boolean IsResumeShowInsAd()
    {
        return ResumeShowInsAd;
    }
}

/*
 * Hosts the Cocos2d-x game view and connects it to the app's Java services. onCreate stores itself
 * in the static activity field, starts the common, property, share, JNI, analytics and
 * ad-broadcast services, and records any deep-link query. The remaining SDKs start only after
 * initService posts message 0 to myHandler, which runs initData. Lifecycle callbacks forward
 * resume and pause events, and isForeground carries state from onStop to the next onResume so the
 * background-return ad is requested only once per trip. The login, banner, logo, pay and inventory
 * methods are left empty here.
 */
package com.alranix.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.firebase.fcm.FCMManager;
import com.firebase.library.FirebaseManager;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.cinterface.UMInterface;
import com.alranix.common.Common;
import com.alranix.common.CommonConfig;
import com.alranix.common.PermissionUtils;
import com.alranix.service.AdjustManager;
import com.alranix.service.AdsBroadcastService;
import com.alranix.service.AvidlyAdsService;
import com.alranix.service.JniService;
import com.alranix.service.PropertyService;
import com.alranix.service.PushJniService;
import com.alranix.service.ShareService;
import com.alranix.service.StatisticService;
import com.alranix.util.AppInfoUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseAppActivity extends Cocos2dxActivity {
    private static final String TAG = "BaseAppActivity";
    public static BaseAppActivity activity;
    public static boolean isLogin;
    public static boolean autoLogin;
    /**
     * Starts at -1. onStop sets it to 0 when the app left the foreground with no interstitial or
     * ad showing, and onResume moves 0 to 1 when it requests the ad, so a later resume without
     * another stop does nothing.
     */
    public int isForeground = -1;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * initData runs there even when initService is called from another thread.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg)   {
            if(msg.what==0)
            {
                initData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("AppActivity",""+Build.VERSION.SDK_INT);
        // View.setBackground exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Android 4.1版本更新内容
            getWindow().getDecorView().setBackground(null);
        }

        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set before the service init calls below, because they receive this instance and other
        // code reads the static field.
        activity = this;

        Common.getInstance().init(activity);
        PropertyService.getInstance().init(activity);
        ShareService.getInstance().init(activity);
        JniService.initWithActivity(activity);
        //FB统计
        FirebaseManager.getInstance().initFBAnalytics(activity);
        AdsBroadcastService.getInstance().initWithActivity(activity);
        //facebook游戏广告
        if (MyAdInterface.getDelegate() != null)
            MyAdInterface.getDelegate().initFacebookAd(activity);

        //write data on background
        dispatchUri(getIntent(), 1);

        // Runs last in onCreate, after dispatchUri has already stored any launch query.
        FCMManager.getInstance().initAppActivity(this);

    }


    /**
     * Reached only through initData, so ads, Adjust and Avidly stay uninitialized until
     * initService has been called.
     */
    private void initSdks() {
        //游戏广告
        if (MyAdInterface.getDelegate() != null)
            MyAdInterface.getDelegate().initAd(activity);
        //adjust
        AdjustManager.getInstance().initWithActivity(activity, CommonConfig.AdAppToken.get(AppInfoUtil.m_channelId));
        //各种广告
        AvidlyAdsService.getInstance().init(activity);

    }

    public void onPageStart(String pageTitle) {
        FirebaseManager.getInstance().onPageStart(pageTitle);
    }

    //覆盖onActivityResult方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each Facebook request code goes to its own ShareService callback manager, and the overlay
        // permission's to PermissionUtils. Any other code reaches only super, which runs in every
        // case.
        if (requestCode == 64207) {
            ShareService.getInstance().shareCallbackManager.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == 64206) {
            ShareService.getInstance().loginCallbackManager.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == 64208) {
            ShareService.getInstance().messageCallbackManager.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == PermissionUtils.OVERLAY_PERMISSION_REQUEST_CODE) {
            PermissionUtils.onRequestPermissionsResult(activity, Settings.canDrawOverlays(this), requestCode);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode is reapplied each time the window regains focus, not set once.
            hideVirtualButtons();
        }
    }

    private void hideVirtualButtons() {
        // The immersive sticky flag needs API 19, so older devices keep their navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 启用 immersive sticky 模式。
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this one rather than the
        // launch intent.
        setIntent(intent);
        //get uri intent data
        dispatchUri(intent, 2);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UMInterface.shared()!=null) {
            UMInterface.shared().onResume();
        }
        AdjustManager.getInstance().onResume();
        // Example: the user leaves with no ad up, so onStop sets 0. On return, if
        // IsResumeShowInsAd() is false, this sets 1 and sends BACKGROUND. If it is true, the value
        // stays 0 and the check runs again on the next resume.
        if (isForeground == 0 && !StatisticService.getInstance().  IsResumeShowInsAd() ) {
            isForeground = 1;
            AdsBroadcastService.getInstance().sendToPlayAds(AdsBroadcastService.BACKGROUND);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (UMInterface.shared()!=null) {
            UMInterface.shared().onPause();
        }
        AdjustManager.getInstance().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a real move to the background counts. Stops caused by an interstitial or a showing
        // ad leave isForeground unchanged, so closing an ad does not trigger another one.
        if (!Common.isAppOnForeground(activity)) {
            if (MyAdInterface.getDelegate() != null && !MyAdInterface.getDelegate().isInterstitial() && !MyAdInterface.getDelegate().isShowAds()) {
                isForeground = 0;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareService.getInstance().onDestroy();
        if (MyAdInterface.getDelegate() != null) {
            MyAdInterface.getDelegate().onDestroy();
        }
    }

    // ----------------以下为接口方法---------------- //

    //初始化
    public void initData() {
        // Runs signData before the SDKs start, then the optional UM delegate.
        PushJniService.signData(activity);
        initSdks();
        if (UMInterface.shared()!=null) {
            UMInterface.shared().initData();
        }
    }

    //通过Handler触发初始化
    public void initService() {
        // Message.obtain takes a pooled message instead of allocating one, and what = 0 is the
        // only code handleMessage acts on.
        Message msg = Message.obtain();
        msg.what = 0;
        myHandler.sendMessage(msg);
    }

    //登录
    public void channelLogin(int loginChannel) {

    }

    // ----------------以下为接口方法---------------- //
    //展示广告banner
    public void showAdView()
    {

    }

    //隐藏广告banner
    public void hideAdView()
    {

    }

    public void closeLogo() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with true so the activity does not take its default back action, and
        // focus goes back to the GL view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 将焦点给到GLSurfaceView
            ((Cocos2dxActivity) getContext()).getGLSurfaceView().requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示扒谱
    public void showStarMaker(String name, String sn, String bar) {

    }

    //购买物品

    public void toPay(int productId) {

    }
    public void toPay(int productId, String productKey) {

    }

    //查询商品信息
    public void queryInventory() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("TAFG", " == onRequestPermissionsResult == ");
        // Only the first grant result is checked. An empty array, such as from a cancelled
        // request, is ignored.
        if (grantResults.length > 0){
            PermissionUtils.onRequestPermissionsResult(activity,  grantResults[0] == PackageManager.PERMISSION_GRANTED , requestCode);
        }
    }

    private void dispatchUri(Intent intent, int type) {
        try {
            // Only intents with a scheme and a non-null query qualify. The raw query string goes
            // into JniService.m_roomData, and any exception is printed and swallowed so a bad link
            // cannot abort startup.
            if (null != intent.getScheme()) {
                Uri uriFromAdvertisement = intent.getData();
                if (null != uriFromAdvertisement && uriFromAdvertisement.getQuery() != null) {
                    JniService.m_roomData = uriFromAdvertisement.getQuery();

                    // At launch (type 1) the query is only stored. For an intent arriving while
                    // running (type 2) it is also pushed to native code as data type 1.
                    if (type == 2) {
                        // The push is posted to the GL thread, where the Cocos2d-x native code
                        // runs.
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                PushJniService.pushDataByType(1, JniService.m_roomData);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

/*
 * Hosts the game as its launch activity and ties Google Play billing, Google sign-in, ads,
 * statistics and a splash logo into the base activity's lifecycle. onCreate binds the billing
 * service, builds a sign-in client, tries a silent sign-in, then starts ads and statistics and
 * overlays the logo. Purchase and sign-in results come back through onActivityResult and go to
 * GPService or the native layer. The base-class hooks for login, pay, inventory and closing the
 * logo forward to these same pieces.
 */
package com.norlanex.ludosaga;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.vending.billing.IInAppBillingService;
import com.elvario.service.AdManager;
import com.elvario.service.GPService;
import com.elvario.service.UMManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.nortavo.master.tapio.R;
import com.alranix.base.BaseAppActivity;
import com.alranix.service.JniService;
import com.alranix.service.PushJniService;
import com.alranix.service.StatisticService;

public class AppActivity extends BaseAppActivity {

    private ImageView imageView;
    /**
     * Set asynchronously by mServiceConn once the bind in onCreate connects, and cleared on
     * disconnect; onDestroy unbinds only while it is non-null.
     */
    IInAppBillingService mService;
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    //google play
    private static final int RC_SIGN_IN = 9001;
    /**
     * Stays null unless onCreate reaches the sign-in setup with a non-null activity;
     * startSignInIntent dereferences it directly, so it needs the client built.
     */
    private GoogleSignInClient mGoogleSignInClient = null;

    @Override
    public void onCreate(Bundle bundle) {
        // These calls run before the base class's onCreate, so they act on the activity ahead of
        // its base setup.
        super.setEnableVirtualButton(false);

        UMManager.getInstance().initUMConfigureActivity(this);
        AdManager.getInstance().initActivity(this);

        super.onCreate(bundle);

        // An instance that is not the task root returns here after base setup only: no billing
        // bind, sign-in, ads, statistics or logo, so imageView stays null.
        if (!isTaskRoot()) {
            return;
        }
        Log.e("AppActivity", "" + Build.VERSION.SDK_INT);

        // The explicit package limits the bind to the Play Store app; BIND_AUTO_CREATE starts the
        // service if needed, and mService arrives later in onServiceConnected.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        //google play
        GPService.getInstance().initGP(this);
        // activity is an inherited field; when it is null no sign-in client is built and silent
        // sign-in is skipped.
        if (activity != null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
            signInSilently();
        }

        AdManager.getInstance().initAd(this, true);
        StatisticService.getInstance().Init(this);
        //开屏logo
        setLogo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the GPService helper does not handle the purchase result, failure is reported on the
        // GL thread; otherwise success is reported directly from this UI-thread callback.
        if (requestCode == GPService.PURCHASE_REQUEST_CODE) {
            // Pass on the activity result to the helper for handling
            if (!GPService.getInstance().mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled: report the payment as failed on the GL thread
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.payFail();
                    }
                });
            } else {
                JniService.paySucJni();
            }
        } else if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which routes
                // to onDisconnected instead of marking the user logged in.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                isLogin = true;
                GPService.getInstance().onConnectedGP(account);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                GPService.getInstance().onDisconnected();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            unbindService(mServiceConn);
        }
        AdManager.getInstance().onDestroy();
        StatisticService.getInstance().OnDestory();
        // Ends the whole process, so every cleanup step above must come before this call.
        System.exit(0);
    }


    private void signInSilently() {
        if (mGoogleSignInClient == null) return;
        // Passing this activity scopes the listener to it, so it is removed when the activity
        // stops; success sets the inherited isLogin flag, failure sets autoLogin.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            isLogin = true;
                        } else {
                            autoLogin = true;
                        }
                    }
                });
    }

    //google play
    public void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void channelLogin(int loginChannel) {
        // loginChannel is not used; every login request opens the Google sign-in screen, whose
        // result returns through onActivityResult with RC_SIGN_IN.
        startSignInIntent();
    }

    @Override
    public void toPay(int productId) {
        GPService.getInstance().onPay(productId);
    }

    @Override
    public void queryInventory() {
        GPService.getInstance().queryInventory();
    }

    private void setLogo() {
        // Full width and natural height, pinned top centre; FIT_XY stretches the image to those
        // bounds, and addContentView layers it over the existing content.
        FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.hippo);
        addContentView(imageView, imageParam);
    }

    @Override
    public void closeLogo() {
        // imageView is assigned only in setLogo, so this relies on onCreate having reached that
        // call.
        imageView.setVisibility(View.GONE);
    }
}

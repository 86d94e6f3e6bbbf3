/*
 * Wraps the Facebook SDK and Android share intents for a game whose engine runs on a separate GL
 * thread. init must run before any other method: it stores the activity, initializes the SDK,
 * builds the share and game request dialogs, and registers callbacks for share, login, access
 * token and profile changes. Most outcomes go back to the engine through PushJniService, queued
 * with runOnGLThread, and many are also shown as a toast. The singleton's shared state is the
 * access token, the Facebook id and the app link target URL; callbacks set them, and isLoggedIn,
 * getFaceBookId and launchMarket read them. A nested AsyncTask downloads an image and saves it to
 * the app's files directory.
 */
package com.alranix.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.alranix.base.BaseAppActivity;
import com.alranix.common.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareService {
    /**
     * Last token seen. It is read at init and then updated by accessTokenTracker; null means no
     * login, which is what isLoggedIn tests.
     */
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private BaseAppActivity appActivity;
    private static ShareService instance;
    private ShareDialog shareDialog;
    private GameRequestDialog requestDialog;
    private ShareLinkContent.Builder shareLinkContentBuilder;
    /**
     * A manager only delivers dialog or login results if the activity passes its onActivityResult
     * calls to it. messageCallbackManager stays null until pushMessenger first runs, and each call
     * replaces it.
     */
    public CallbackManager shareCallbackManager, loginCallbackManager, requestCallbackManager, messageCallbackManager;

    /**
     * App link target taken from the launching intent, or null. launchMarket stores a fixed page
     * address here when it is still null.
     */
    Uri targetUrl;
    /**
     * Written by Task on its background thread. It holds the last downloaded image, or null if
     * that download or decode failed.
     */
    Bitmap bitmap;
    /**
     * Starts as the empty literal and is set by the login callback. getFaceBookId swaps the
     * initial value for the text "null".
     */
    private String faceBookId = "";

    private ShareService() {
    }

    /**
     * Created on first call and then reused, so every caller shares the same token, id, activity
     * and dialogs.
     */
    public static ShareService getInstance() {
        if (instance == null) {
            instance = new ShareService();
        }
        return instance;
    }

    public void init(BaseAppActivity appActivity) {
        this.appActivity = appActivity;
        // Success reports shareSuccess; cancel and error both report shareFail, so the engine
        // cannot tell those two apart.
        FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                JniService.showToast("share success");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.shareSuccess();
                    }
                });
            }

            @Override
            public void onCancel() {
                JniService.showToast("share cancel");
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.shareFail();
                    }
                });
            }

            @Override
            public void onError(FacebookException e) {
                JniService.showToast("share fail");
                Log.e("Error", e.getMessage());
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.shareFail();
                    }
                });
            }
        };

        // The SDK is initialized here, before the dialogs, trackers and login manager below are
        // created and used.
        FacebookSdk.sdkInitialize(this.appActivity);
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        // Reads the app link target from the intent that started the activity; it stays null when
        // the launch did not come through an app link.
        targetUrl = AppLinks.getTargetUrlFromInboundIntent(appActivity, appActivity.getIntent());
        AppLinks.getAppLinkData(appActivity.getIntent());
        shareCallbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(appActivity);
        shareDialog.registerCallback(shareCallbackManager, shareCallback);
        shareLinkContentBuilder = new ShareLinkContent.Builder();


        loginCallbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                JniService.showToast("login success");
                // Stores the id for getFaceBookId and sends it to the engine directly; unlike the
                // other callbacks, this call is not queued on the GL thread.
                faceBookId = loginResult.getAccessToken().getUserId();
                PushJniService.sendFacebookId(faceBookId);
            }

            @Override
            public void onCancel() {
                // Cancel and error both report loginFail with the same argument 1.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.loginFail(1);
                    }
                });
                JniService.showToast("login cancel");
            }

            @Override
            public void onError(FacebookException error) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.loginFail(1);
                    }
                });
                JniService.showToast("login fail");
            }
        };
        LoginManager.getInstance().registerCallback(loginCallbackManager, loginCallback);

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // A logout delivers a null token, which only clears the field so isLoggedIn
                // returns true again. Any new non-null token reports loginSuccess(1).
                accessToken = currentAccessToken;

                if (accessToken != null) {
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.loginSuccess(1);
                        }
                    });
                }
            }
        };
        // Seeds the field with a session the SDK already holds, so an earlier login counts without
        // waiting for a tracker event.
        accessToken = AccessToken.getCurrentAccessToken();

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    // Sends "name|uri" with a 100 by 100 picture URI. For example, a user named X
                    // gives "X|" followed by the URI string.
                    Uri avatarUrl = currentProfile.getProfilePictureUri(100, 100);
                    String userName = currentProfile.getName();
                    final String tempString = new StringBuffer().append(userName).append("|").append(avatarUrl.toString()).toString();

                    try {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("FB>>>>>>", tempString);
                                PushJniService.sendFacebookUserData(tempString);
                            }
                        });
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };


        requestCallbackManager = CallbackManager.Factory.create();
        requestDialog = new GameRequestDialog(appActivity);
        // All three callbacks are empty, so results from this dialog are dropped.
        requestDialog.registerCallback(requestCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }


    /**
     * Shares link as Facebook link content with title as the quote. Without network, or when the
     * dialog cannot show link content, it reports shareFail at once; otherwise the result arrives
     * later through the share callback from init.
     */
    public void push(String title, String content, String link) {
        if (!Common.isNetworkConnected()) {
            JniService.showToast("No internet connection!");
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.shareFail();
                }
            });
            return;
        }
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            if (shareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(link))
                        .setQuote(title)
                        .build();


                if (shareLinkContent != null && shareDialog != null) {
                    shareDialog.show(shareLinkContent);
                } else {
                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.shareFail();
                        }
                    });
                }
            }
        } else {
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.shareFail();
                }
            });
        }

    }
    /**
     * Each call builds a new Messenger dialog and callback manager whose callbacks only log, so no
     * share result reaches the engine. Without network it reports shareFail. When Messenger cannot
     * show link content, nothing happens at all.
     */
    public void pushMessenger(String title, String content, String link){
        if (!Common.isNetworkConnected()) {
            JniService.showToast("No internet connection!");
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.shareFail();
                }
            });
            return;
        }

        messageCallbackManager = CallbackManager.Factory.create();
        MessageDialog messageDialog = new MessageDialog(appActivity);
        messageDialog.registerCallback(messageCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("", "send success");
            }

            @Override
            public void onCancel() {
                Log.e("", "send cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("", "send error");
            }
        });

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .setQuote(title)
                .build();
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            messageDialog.show(shareLinkContent);
        }
    }

    // true while no access token is held, i.e. a login is still needed
    public boolean isLoggedIn() {
        return accessToken == null;
    }

    /**
     * Without network it reports loginFail(1). Otherwise it starts a login that asks only for
     * public_profile, and only while no token is held. When a token is held, it returns without
     * any callback.
     */
    public void onLogin() {
        if (!Common.isNetworkConnected()) {
            JniService.showToast("No internet connection!");
            appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.loginFail(1);
                }
            });
            return;
        }

        if (isLoggedIn()) {
            List<String> permissionNeeds = Arrays.asList("public_profile");
            LoginManager.getInstance().logInWithReadPermissions(appActivity, permissionNeeds);
        }
    }

    /**
     * Ends the SDK session; the token tracker then sees the change and sets accessToken to null.
     */
    public void onLogout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Opens targetUrl with ACTION_VIEW, and a missing handler only shows a toast. The fallback
     * address is stored in targetUrl, so later calls reuse it.
     */
    public void launchMarket() {
        if (!Common.isNetworkConnected()) {
            JniService.showToast("No internet connection!");
            return;
        }
        if(targetUrl==null){
            targetUrl = Uri.parse("https://fanpage.example/game-page");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, targetUrl);
        try {
            appActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JniService.showToast(" unable to find app");
        }
    }

    /**
     * Before any login, the field still holds its initial empty literal and is replaced by the
     * text "null". That value is kept until a login overwrites it.
     */
    public String getFaceBookId() {
        if (this.faceBookId == "") {
            this.faceBookId = "null";
        }
        return this.faceBookId;
    }

    /**
     * Sends a me request and a friends request in one batch. Only the friends result is used, and
     * it is passed to sendFriendIdsData; the me and batch callbacks are empty. Both requests use
     * the SDK's current token at call time.
     */
    public void onFbFriendIds() {
        GraphRequest meRequest = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {}
                });

        GraphRequest friendsListRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray objects, GraphResponse response) {
                sendFriendIdsData(objects);
            }
        });

        GraphRequestBatch batch = new GraphRequestBatch(
                meRequest,
                friendsListRequest);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {}
        });
        batch.executeAsync();
    }

    /**
     * Joins the id of each friend object with commas. For example, ids 11, 22 and 33 give
     * "11,22,33", and an empty array sends an empty string. A null array sends nothing. If an
     * object has no id, the JSONException stops the loop and the ids joined so far are still sent.
     */
    private void sendFriendIdsData(JSONArray friendsIdArray) {
        if (friendsIdArray == null) {
            return;
        }

        final StringBuffer friendids = new StringBuffer();
        try {
            if (friendsIdArray.length() > 0) {
                for (int i = 0; i < friendsIdArray.length(); i++) {
                    String id = friendsIdArray.getJSONObject(i).getString("id");
                    if (i > 0) {
                        friendids.append(",");
                    }
                    friendids.append(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.sendFbFriendsData(friendids.toString());
            }
        });
    }

    public void shareToFriend(String object_id, String title, String message) {
        // share app to my friend
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .setSuggestions(Arrays.asList(object_id))
                .build();
        GameRequestDialog.show(appActivity, content);
    }

    /**
     * Stops both trackers created in init. The null checks let this run even if init never ran.
     */
    public void onDestroy() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }

        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Blocks while it downloads and decodes an image, with a 60 second connect timeout and caching
     * turned off. Android throws on network access from the main thread, so this is called from
     * Task. Any exception, or data BitmapFactory cannot decode, gives null.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(60000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also closes the input stream when reading it failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }


    /**
     * Writes filePath/userImage.png, replacing any earlier file. PNG is lossless, so the quality
     * value 100 has no effect. mkdir creates only the last directory. A null bmp, as from a failed
     * download, writes nothing and keeps any earlier file.
     */
    public void SavaImage(Bitmap bmp, String filePath) {
        if (bmp == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            FileOutputStream fos = new FileOutputStream(filePath + "/userImage.png");
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the image URL as its first parameter and runs download, then save, off the main
     * thread. The file ends up as userImage.png in the app files directory, and the image also
     * stays in the outer bitmap field.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            bitmap = GetImageInputStream(params[0]);
            // Concatenation turns the files directory into its path string. That directory already
            // exists, so SavaImage's mkdir does nothing.
            SavaImage(bitmap, "" + appActivity.getFilesDir());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Opens a system chooser for plain text with the fixed subject "test". No result from the
     * chosen app comes back, and nothing is reported to the engine.
     */
    public void toShare(String title, String content, String link) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "test");
        // link is sent as the message text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        shareIntent.putExtra(Intent.EXTRA_STREAM, link);

        Intent newIntent = Intent.createChooser(shareIntent, "Share");
        appActivity.startActivity(newIntent);
    }

    /**
     * Works like toShare but sends content as the text. shareFail is queued right after the
     * chooser opens, before the user picks anything, since startActivity gives no result here.
     */
    public void shareText(String title, String content, String link) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "test");
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.putExtra(Intent.EXTRA_STREAM, link);
        Intent newIntent = Intent.createChooser(shareIntent, "Share");
        appActivity.startActivity(newIntent);
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.shareFail();
            }
        });
    }

    public void shareWhatsapp(String title, String content, String link)
    {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // Pinned to one package. If that package is absent, startActivity throws
        // ActivityNotFoundException, which is not caught here. link is sent as the text.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, link);
        appActivity.startActivity(whatsappIntent);
    }
}

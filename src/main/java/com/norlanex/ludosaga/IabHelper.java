package com.norlanex.ludosaga;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Play billing (in-app billing version 3) through AppActivity's bound service. Kept in
 * AppActivity's package to read its mService, which is null while the binding is down.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private final AppActivity activity;
    private String purchasingSku;
    private int purchaseRequestCode;

    public IabHelper(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the Play Store's purchase screen for sku; its answer comes back to onActivityResult
     * under requestCode. Returns false when billing can't start it.
     */
    public boolean launchPurchaseFlow(String sku, int requestCode) {
        if (activity.mService == null) {
            Log.e(TAG, "billing service not connected");
            return false;
        }
        try {
            Bundle buyIntentBundle = activity.mService.getBuyIntent(API_VERSION, activity.getPackageName(), sku, "inapp", "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                Log.e(TAG, "getBuyIntent " + sku + ": response " + response);
                return false;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            purchasingSku = sku;
            purchaseRequestCode = requestCode;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
            return true;
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Log.e(TAG, "purchase of " + sku + " not started", e);
            purchasingSku = null;
            return false;
        }
    }

    /**
     * True only for a completed purchase of the item asked in the Play Store's answer; a cancel, an
     * error or any other item gives false. The completed purchase is consumed so that it can be
     * bought again.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        String sku = purchasingSku;
        if (requestCode != purchaseRequestCode || sku == null) {
            return false;
        }
        purchasingSku = null;
        if (resultCode != Activity.RESULT_OK || data == null
                || data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR) != BILLING_RESPONSE_RESULT_OK
                || data.getStringExtra("INAPP_PURCHASE_DATA") == null) {
            Log.e(TAG, "purchase of " + sku + " not completed, result " + resultCode);
            return false;
        }
        try {
            JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
            if (!sku.equals(purchase.optString("productId")) || purchase.optInt("purchaseState", -1) != 0) {
                Log.e(TAG, "purchase data is not a purchase of " + sku);
                return false;
            }
            consume(purchase.optString("purchaseToken"));
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "bad purchase data", e);
            return false;
        }
    }

    private void consume(String purchaseToken) {
        if (activity.mService == null) {
            return;
        }
        try {
            int response = activity.mService.consumePurchase(API_VERSION, activity.getPackageName(), purchaseToken);
            Log.d(TAG, "consume " + purchaseToken + ": response " + response);
        } catch (RemoteException e) {
            Log.e(TAG, "consume failed", e);
        }
    }

    /** The product ids the player owns, or null when billing can't be asked. */
    public List<String> queryInventory() {
        if (activity.mService == null) {
            return null;
        }
        try {
            Bundle ownedItems = activity.mService.getPurchases(API_VERSION, activity.getPackageName(), "inapp", null);
            if (ownedItems.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR) != BILLING_RESPONSE_RESULT_OK) {
                return null;
            }
            return ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        } catch (RemoteException e) {
            Log.e(TAG, "getPurchases failed", e);
            return null;
        }
    }
}

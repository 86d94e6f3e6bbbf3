/*
 * Stand-in for the Play Store's billing service (the Play Store can't be had here), handed in as
 * the bound service by Start and GameTestBase. It answers unpaid: getBuyIntent refuses to sell
 * (BILLING_UNAVAILABLE) until a test's own call sets pays. Then it opens its purchase screen, and
 * buyScreenAnswer() is that screen's answer once the player paid: the item asked, owned until
 * consumed. calls records what the app asked, as "method(arg, arg)".
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
    public final List<String> calls = new ArrayList<>();
    public boolean pays;
    private final Map<String, String> owned = new LinkedHashMap<>(); // purchase token -> product id
    private String asked;
    private int orders;

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        calls.add("getBuyIntent(" + apiVersion + ", " + packageName + ", " + sku + ", " + type + ", " + developerPayload + ")");
        Bundle answer = new Bundle();
        if (!pays || owned.containsValue(sku)) {
            answer.putInt("RESPONSE_CODE", pays ? 7 : 3); // ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE
            return answer;
        }
        asked = sku;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** What the purchase screen answers (with RESULT_OK) once the player paid for the item asked. */
    public Intent buyScreenAnswer() {
        String token = "token" + (++orders);
        owned.put(token, asked);
        String data = "{\"productId\":\"" + asked + "\",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        calls.add("getPurchases(" + apiVersion + ", " + packageName + ", " + type + ", " + continuationToken + ")");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned.values()));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        calls.add("consumePurchase(" + apiVersion + ", " + packageName + ", " + purchaseToken + ")");
        return owned.remove(purchaseToken) != null ? 0 : 8; // OK : ITEM_NOT_OWNED
    }
}

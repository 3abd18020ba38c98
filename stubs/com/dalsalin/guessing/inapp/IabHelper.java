// Stand-in for the in-app billing helper: prices come from a fixed list kept here (the six SKUs of
// GSStore), setup and consuming always succeed, and a purchase is never paid unless a test has
// called setNextPurchasePaid(true). It talks to no billing service.
package com.dalsalin.guessing.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final int RESPONSE_OK = 0;
    private static final int RESPONSE_NOT_PAID = 1;
    private static final String CURRENCY_CODE = "USD";
    private static final Map<String, String> PRICES = new HashMap<>();

    static {
        PRICES.put("guessing_scratch_game_buy_1", "0.99");
        PRICES.put("guessing_scratch_game_buy_2", "1.99");
        PRICES.put("guessing_scratch_game_buy_5", "4.99");
        PRICES.put("guessing_scratch_game_buy_10", "9.99");
        PRICES.put("guessing_scratch_game_buy_15", "14.99");
        PRICES.put("guessing_scratch_game_buy_20", "19.99");
    }

    private static boolean nextPurchasePaid;

    private boolean debugLogging;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Ignores both arguments, whereas the real helper keeps the context and key and binds to the
     * billing service in startSetup.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: lets the next launchPurchaseFlow succeed (when true). The flag is cleared by
     * that purchase.
     */
    public static synchronized void setNextPurchasePaid(boolean paid) {
        nextPurchasePaid = paid;
    }

    private static synchronized boolean takeNextPurchasePaid() {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        return paid;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        debug("startSetup");
        // Calls back at once on the caller's thread; the real helper answers only after the
        // billing service connects.
        listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful (stand-in)."));
    }

    /**
     * Declares no IabException and never fills in owned purchases, both of which the real
     * queryInventory does.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
        Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                String price = PRICES.get(sku);
                if (price != null) {
                    inventory.addSkuDetails(new SkuDetails(sku, price, CURRENCY_CODE));
                }
            }
        }
        debug("queryInventory " + moreSkus);
        return inventory;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        // Reports at once, with no purchase screen; in the real helper the result arrives later
        // through handleActivityResult.
        if (takeNextPurchasePaid()) {
            debug("launchPurchaseFlow " + sku + ": paid (set by a test)");
            listener.onIabPurchaseFinished(new IabResult(RESPONSE_OK, "Purchase paid."), new Purchase(sku));
        } else {
            debug("launchPurchaseFlow " + sku + ": not paid");
            listener.onIabPurchaseFinished(
                    new IabResult(RESPONSE_NOT_PAID, "Purchase not paid: this stand-in takes no payment."), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        debug("consumeAsync " + (purchase == null ? null : purchase.getSku()));
        // Reports success synchronously, whereas the real helper consumes on a background thread.
        listener.onConsumeFinished(purchase, new IabResult(RESPONSE_OK, "Consumed."));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, so the caller handles every result itself; the real helper returns true
        // for its own request code.
        return false;
    }

    public void dispose() {
        debug("dispose");
    }

    private void debug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }
}

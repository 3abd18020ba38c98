/*
 * Shows coin packs priced through Google Play in-app billing and awards coins when a pack is
 * bought. onCreate starts IabHelper setup. Once setup succeeds, loadItems registers a receiver for
 * purchase updates and queryItems reads the inventory on a background thread. mergeShopItems then
 * keeps the store items that have Play details, formats their prices and passes them to the view.
 * A purchase's result arrives through onActivityResult; a successful purchase is consumed and the
 * pack's coins are added to the user's score. The helper and the receiver are created here and
 * released in onDestroy.
 */
package com.dalsalin.guessing.screens.shop;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.inapp.GSStore;
import com.dalsalin.guessing.inapp.IabBroadcastReceiver;
import com.dalsalin.guessing.inapp.IabHelper;
import com.dalsalin.guessing.inapp.IabResult;
import com.dalsalin.guessing.inapp.Inventory;
import com.dalsalin.guessing.inapp.Purchase;
import com.dalsalin.guessing.inapp.SkuDetails;
import com.dalsalin.guessing.screens.GSBaseActivity;

import java.util.ArrayList;

public class GSShopScreen extends GSBaseActivity implements GSShopView.IGSShopViewListener, IabBroadcastReceiver.IabBroadcastListener {

    private GSShopView shopView;
    private IabHelper helper;
    private IabHelper.QueryInventoryFinishedListener inventoryListener;
    private IabBroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInApp();
    }

    @Override
    public void onDestroy() {
        // Each release step has its own try, so an exception while disposing the helper still lets
        // the receiver be unregistered and super.onDestroy run.
        try {
            if (helper != null) {
                helper.dispose();
                helper = null;
            }
        } catch (Exception e) {}

        try {
            // The receiver exists only after a successful setup, so it can be null here.
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {}

        super.onDestroy();
    }

    // In-app billing

    private void initInApp() {
        showLoading();

        final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ" +
                "8AMIIBCgKCAQEAufO5zrMCiDkX9f0/FfUnd6DH" +
                "s4WFIgF7/KN6/EZ2GYvDPLtWUahfcU6k3ZCySG8Q" +
                "tHyXQp/HTWIbGsDpUCedFnXM91NRJwW7Im7pSOY2" +
                "7k7cpTukmwNojwtsGcCDbBK02c5TN3FfWg2TidSc" +
                "LL7/IcYS5rss5xlCmYkVwy2jRjaqosm6eoEX8gH0" +
                "MavvJPPFX8OIKIOmGPsBhw36h11WacIzemtLbTwC" +
                "9aFLm2rjHgdQEHYuzppzA0nlPNOgItuB8Pfos+pk" +
                "2HkgCOcQx2GOuoiRaLOZutBrBtTj2fEJXeDhy0VF" +
                "sbsCLoV65u5i6FHDK1jSchQafZTetqo66wAOOwID" +
                "AQAB";

        helper = new IabHelper(this, base64EncodedPublicKey);
        helper.enableDebugLogging(true);
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // Items are loaded only after setup succeeds; a failed setup is only logged.
                if (!result.isSuccess()) {
                    Log.d(getClass().getSimpleName(), "In-app Billing setup failed: " + result);
                } else {
                    Log.d(getClass().getSimpleName(), "In-app Billing is set up OK");
                    loadItems();
                }
            }
        });
    }

    private void loadItems() {
        broadcastReceiver = new IabBroadcastReceiver(this);
        // A purchases-updated broadcast calls receivedBroadcast, which queries the inventory
        // again.
        IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        registerReceiver(broadcastReceiver, broadcastFilter);

        queryItems();
    }

    private void queryItems() {
        // queryInventory runs on a worker thread, and its result is handed back to the UI thread
        // for merging.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The SKUs come from GSStore, and mergeShopItems needs details for them to
                    // show any item.
                    final Inventory items = helper.queryInventory(true, GSStore.getStore().getSKUs());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mergeShopItems(items);
                        }
                    });
                } catch (Exception e) {}
            }
        }).start();
    }

    private void mergeShopItems(Inventory inv) {
        ArrayList<GSStore.GSBillingItem> tempItems = GSStore.getStore().getBillingItems();
        final ArrayList<GSStore.GSBillingItem> billingItems = new ArrayList<>();

        // Only items that Play returned details for are kept: with three store items and details
        // for two, the view lists two.
        for (GSStore.GSBillingItem item: tempItems) {
            SkuDetails details = inv.getSkuDetails(item.sku);
            if (details != null) {
                // The price text is the formatted price, a space, then the currency code; a price
                // "0.99 €" with code "EUR" gives "0.99 € EUR".
                item.price = details.getPrice() + " " + details.getPriceCurrencyCode();
                billingItems.add(item);
            }
        }

        // Setting the items and hiding the loading indicator happen together on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                shopView.setBillingItems(billingItems);
                hideLoading();
            }
        });
    }

    @Override
    public String title() {
        return getString(R.string.gs_screen_title_shop);
    }

    @Override
    public ViewGroup initContentView() {
        shopView = new GSShopView(this);
        shopView.setListener(this);
        return shopView;
    }

    @Override
    public void goBackAction() {
        finish();
    }

    @Override
    public void buyItemAction(final GSStore.GSBillingItem billingItem) {
        showLoading();
        // GS_ActivityShopAction.intValue() is the request code; onActivityResult hands the result
        // to the helper, which then calls this listener.
        helper.launchPurchaseFlow(this, billingItem.sku, GS_ActivityShopAction.intValue(), new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                // A failed purchase shows an error. If the helper is already gone because the
                // screen was destroyed, only the loading indicator is hidden. Otherwise the
                // purchase is consumed so the pack can be bought again, and its coins are awarded.
                if (result.isFailure()) {
                    showErrorWithMessage(getString(R.string.gs_error_shop_buy));
                } else if (helper == null) {
                    hideLoading();
                } else {
                    helper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                            // Coins are looked up by the purchased SKU; an unknown SKU awards
                            // nothing, but loading is still hidden.
                            GSStore.GSBillingItem purchasedItem = GSStore.getStore().getBillingItem(purchase.getSku());
                            if (purchasedItem != null) {
                                GSUser.getUser().increaseScore(purchasedItem.coinsAward);
                            }
                            hideLoading();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance at the result, and only results it does not handle go
        // to the default handling.
        if (helper != null && !helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void receivedBroadcast() {
        queryItems();
    }
}

/*
 * Keeps one lazily created, in-memory catalogue of six coin packs, each pairing a store SKU with a
 * coin award and an icon resource. getStore builds the instance and fills its list on the first
 * call. Every later lookup by SKU, and the SKU listing, reads that same list.
 */
package com.dalsalin.guessing.inapp;

import com.dalsalin.guessing.R;

import java.util.ArrayList;

public class GSStore
{

    public static class GSBillingItem
    {
        /**
         * Matched case-insensitively by getBillingItem.
         */
        public String sku;
        public Integer coinsAward;
        public Integer icon;
        /**
         * The constructor never sets this, so it stays null until something assigns it.
         */
        public String price;

        public GSBillingItem(String _sku, Integer _coinsAward, Integer _icon)
        {
            this.sku = _sku;
            this.coinsAward = _coinsAward;
            this.icon = _icon;
        }
    }

    private static GSStore store;
    private ArrayList<GSBillingItem> billingItems;

    /**
     * Only the first call creates and fills the store; each later call returns that same instance.
     */
    public static GSStore getStore()
    {
        if (store == null)
        {
            store = new GSStore();
            store.fillBillingItems();
        }
        return store;
    }

    private void fillBillingItems()
    {
        if (billingItems == null)
        {
            billingItems = new ArrayList<>();
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_1", 100, R.drawable.ic_coins_alert));
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_2", 300, R.drawable.ic_coins_alert));
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_5", 1000, R.drawable.ic_coins_alert));
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_10", 3000, R.drawable.ic_coins_alert));
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_15", 6000, R.drawable.ic_coins_alert));
            billingItems.add(new GSBillingItem("guessing_scratch_game_buy_20", 15000, R.drawable.ic_coins_alert));
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes the
     * catalogue.
     */
    public ArrayList<GSBillingItem> getBillingItems()
    {
        return billingItems;
    }

    /**
     * Scans in catalogue order and returns the first item whose SKU matches ignoring case, else
     * null. For example, "GUESSING_SCRATCH_GAME_BUY_2" yields the 300-coin item. A null sku
     * matches nothing, because equalsIgnoreCase(null) is false.
     */
    public GSBillingItem getBillingItem(String sku)
    {
        GSBillingItem retBillingItem = null;
        for (GSBillingItem billingItem : billingItems)
        {
            if (billingItem.sku.equalsIgnoreCase(sku))
            {
                retBillingItem = billingItem;
                break;
            }
        }
        return retBillingItem;
    }

    /**
     * Builds a new list holding the SKUs in catalogue order, so callers may change it freely.
     */
    public ArrayList<String> getSKUs()
    {
        ArrayList<String> retSKUs = new ArrayList<>();
        for (GSBillingItem billingItem : billingItems)
        {
            retSKUs.add(billingItem.sku);
        }
        return retSKUs;
    }
}

// Stand-in for the in-app billing helper's Inventory: the SkuDetails a stand-in query found, by SKU.
package com.dalsalin.guessing.inapp;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no purchases: there is no getPurchase or hasPurchase as in the real Inventory.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    Inventory() {
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}

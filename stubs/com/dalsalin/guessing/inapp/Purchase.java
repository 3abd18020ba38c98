// Stand-in for the in-app billing helper's Purchase: names the SKU of a purchase the stand-in let through.
package com.dalsalin.guessing.inapp;

/**
 * Holds only the SKU, with no order id, token or signature as in the real Purchase.
 */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

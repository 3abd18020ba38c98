// Stand-in for the in-app billing helper's SkuDetails: a SKU with a price from the stand-in's price list.
package com.dalsalin.guessing.inapp;

public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;

    /**
     * Built from fields rather than from JSON, with no title, description or type as in the real
     * SkuDetails.
     */
    SkuDetails(String sku, String price, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}

package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase: an item id and its purchase token.
 */
public class Purchase {
    private final String sku;
    public final String token;

    /**
     * The library builds one from the store's signed JSON instead.
     */
    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /** The item id. */
    public String c() {
        return sku;
    }
}

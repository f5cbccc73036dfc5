// Stand-in for Play Billing: a past purchase, as JSON.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Products come only from a required productId key; Play Billing also reads a productIds array.
 */
public class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    private final List<String> products;

    PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.products = List.of(new JSONObject(originalJson).getString("productId"));
    }

    public List<String> getProducts() {
        return products;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}

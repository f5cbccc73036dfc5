// Stand-in for Play Billing: a store that answers unpaid unless a test sets otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    /** The products that the store lists: product id to formatted price; a test's setting. */
    public static Map<String, String> catalogue = new HashMap<>();
    /** How the next purchase ends: "canceled", "purchased", "pending" or "error"; a test's setting. */
    public static String purchaseOutcome = "canceled";

    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    /** Paid and not yet consumed: purchase token to product id. */
    private static final Map<String, String> owned = new HashMap<>();
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context is ignored; Play Billing's build throws without one.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always succeeds on the next main-looper turn. Unlike Play Billing, no service is bound, and
     * onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener listener) {
        onMain(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        onMain(() -> {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.products) {
                if (product.productId.isEmpty()) {
                    listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid product id"), found);
                    return;
                }
                String price = catalogue.get(product.productId);
                if (price != null) found.add(new ProductDetails(product.productId, price));
            }
            listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
        });
    }

    /** Opens the purchase; its outcome, from purchaseOutcome, comes to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen opens, unlike Play Billing. The outcome
        // arrives after the main looper runs.
        String productId = params.products.get(0).productDetails.productId;
        if (owned.containsValue(productId)) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
        }
        String outcome = purchaseOutcome;
        onMain(() -> {
            int state = outcome.equals("purchased") ? 1 : outcome.equals("pending") ? 2 : 0;
            int code = state > 0 ? BillingResponseCode.OK
                    : outcome.equals("canceled") ? BillingResponseCode.USER_CANCELED : BillingResponseCode.ERROR;
            List<Purchase> purchases = null;
            if (state > 0) {
                String json = new JSONObject(Map.of("productId", productId,
                        "purchaseToken", UUID.randomUUID().toString(), "purchaseState", state)).toString();
                try {
                    purchases = List.of(new Purchase(json, ""));
                    if (state == 1) {
                        history.add(new PurchaseHistoryRecord(json, ""));
                        owned.put(purchases.get(0).getPurchaseToken(), productId);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            purchasesListener.onPurchasesUpdated(new BillingResult(code, outcome), purchases);
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** The purchases made in this process. */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        // The params are ignored and only this process's purchases come back, not the account's
        // history as in Play Billing.
        onMain(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(history)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        onMain(() -> {
            // Any token, even one never bought, gets OK; Play Billing answers a token it does not
            // own with an error.
            owned.remove(params.purchaseToken);
            listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
        });
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** Pending purchases are always reported here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

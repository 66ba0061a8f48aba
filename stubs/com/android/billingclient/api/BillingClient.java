// Stand-in for Google Play Billing (v4 API shape); the billing library and Play services are not served here.
// Nothing is ever bought: the connection and queries answer OK, a purchase flow answers USER_CANCELED, and the
// purchase history holds only what a test recorded with recordPurchaseForTest. Callbacks are posted to the main Looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private static final String TAG = "BillingClient";
    private static final String PLACEHOLDER_PRICE = "$1.99";
    private static final List<String> recordedSkus = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, and build() never checks for it, whereas the real v4 builder throws
         * in build() unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: records a bought in-app product, so the purchase history reports it. */
    public static void recordPurchaseForTest(String sku) {
        synchronized (recordedSkus) {
            recordedSkus.add(sku);
        }
    }

    /** For tests only: forgets every purchase recorded with recordPurchaseForTest. */
    public static void clearPurchasesForTest() {
        synchronized (recordedSkus) {
            recordedSkus.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (recordedSkus) {
            // The product type filters nothing here: every recorded SKU is reported for any type.
            for (String sku : recordedSkus) {
                records.add(new PurchaseHistoryRecord(sku, "test-token-" + sku));
            }
        }
        Log.d(TAG, "queryPurchaseHistoryAsync " + params.getProductType() + ": " + records.size() + " record(s)");
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        // Gives one entry per requested SKU at a fixed price, even for SKUs the real service would
        // not return.
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getType(), PLACEHOLDER_PRICE));
        }
        Log.d(TAG, "querySkuDetailsAsync " + params.getSkusList());
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails sku = params.getSkuDetails();
        Log.d(TAG, "launchBillingFlow " + (sku == null ? null : sku.getSku()) + ": no payment here, answering USER_CANCELED");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled (billing stand-in)"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        Log.d(TAG, "consumeAsync " + token);
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), token));
    }
}

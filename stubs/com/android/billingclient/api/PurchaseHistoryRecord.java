// Stand-in for Google Play Billing (v4 API shape); the billing library and Play services are not served here.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String sku;
    private final String purchaseToken;

    PurchaseHistoryRecord(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord(" + sku + ", " + purchaseToken + ")";
    }
}

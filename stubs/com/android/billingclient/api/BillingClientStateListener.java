// Stand-in for Google Play Billing (v4 API shape); the billing library and Play services are not served here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

/*
 * Handles Play Billing callbacks and turns them into subscription state or screen updates on the
 * SubscriptionSignHandler that the manager holds. A history result marks the user as subscribed or
 * not. A purchase update consumes each purchased item. A product details result writes the price
 * of findphone_01 into the subscription screen's pay text. BillingManager creates one instance for
 * purchase updates, and BillingSetupListener creates a new instance for each query.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zalsavel.clap.antitheft.donttouch.alarm.R

class BillingResponseListener(val manager:BillingManager) : PurchasesUpdatedListener, PurchaseHistoryResponseListener,
    SkuDetailsResponseListener {
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistory: MutableList<PurchaseHistoryRecord>?
    ) {
        // A null or empty history reports "not subscribed" whatever the response code is. A
        // non-empty history reports "subscribed" only when the code is OK; otherwise no state
        // update is sent.
        if (purchaseHistory.isNullOrEmpty()){
            manager.subscriptionListener.updateSubscriptionState(false)
        }else{
            if (billingResult.responseCode==BillingResponseCode.OK){
                manager.subscriptionListener.updateSubscriptionState(true)
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only an OK result with a non-null list is handled; any other result leaves the purchases
        // untouched.
        if (billingResult.responseCode==BillingResponseCode.OK&&purchases!=null){
            for (purchase in purchases){
                //消耗商品
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // Each purchase is consumed by its token, and nothing is done with the consume
                // result.
                manager.billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                }
            }
        }
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        if (billingResult.responseCode==BillingResponseCode.OK){
            skuDetailsList?.let { it ->
                var price:String? = null
                for (skuDetail in it){
                    // Takes the first entry whose product id is findphone_01, the same id that
                    // BillingSetupListener queries.
                    if (skuDetail.sku=="findphone_01"){
                        price=skuDetail.price
                        break
                    }
                }
                // Without a match the pay text keeps its current value. With a match, the
                // localized price fills the one_time_purchase format string.
                if (price!=null){
                    manager.subscriptionListener.subscriptionActivity.tvSubscriptionPay.text =
                        String.format(manager.subscriptionListener.subscriptionActivity.getString(R.string.one_time_purchase), price)
                }
            }
        }

    }

}

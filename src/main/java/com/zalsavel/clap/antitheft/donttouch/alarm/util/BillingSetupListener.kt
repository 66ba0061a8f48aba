/*
 * Reacts to the billing connection finishing. On an OK result it queries the in-app purchase
 * history and the details of findphone_01, and each query is answered by a fresh
 * BillingResponseListener. Any other result does nothing, and so does a disconnect.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.SkuDetailsParams

class BillingSetupListener(val manager: BillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            //查询内购历史记录
            val purchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(SkuType.INAPP)
                .build()
            // The history answer decides the subscription state in
            // BillingResponseListener.onPurchaseHistoryResponse.
            manager.billingClient.queryPurchaseHistoryAsync(purchaseHistoryParams, BillingResponseListener(manager))
            //查询内购商品详情
            val skuList = listOf("findphone_01")
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList).setType(SkuType.INAPP).build()
            manager.billingClient.querySkuDetailsAsync(skuDetailsParams,BillingResponseListener(manager))
        }
    }
    /**
     * A dropped connection is not retried here, so later calls go to a disconnected client.
     */
    override fun onBillingServiceDisconnected() {

    }

}

/*
 * Builds a Play Billing client as soon as it is constructed. Purchase updates are routed to
 * BillingResponseListener, and the client then starts connecting, with BillingSetupListener
 * receiving the result of setup.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.annotation.SuppressLint
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SubscriptionSignHandler

@SuppressLint("StaticFieldLeak")
class BillingManager(val context:Context, val subscriptionListener: SubscriptionSignHandler) {

    companion object{
        var skuDetails:SkuDetails?=null
    }

    lateinit var billingClient: BillingClient

    init {
        // Purchase updates reach this listener, which reads billingClient and subscriptionListener
        // back from this manager.
        val purchasesUpdatedListener = BillingResponseListener(this)
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // startConnection runs after billingClient has been assigned, because the setup callback
        // calls manager.billingClient to run its queries.
        billingClient.startConnection(BillingSetupListener(this))
    }
}

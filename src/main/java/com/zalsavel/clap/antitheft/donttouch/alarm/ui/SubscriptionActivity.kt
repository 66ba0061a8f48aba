/*
 * Shows a one-time purchase screen. Unless AppConfigHelper reports signing finished, it creates a
 * BillingManager. The pay button uses that manager to query one in-app product and launch the Play
 * billing flow. initView reads views that parseIntent binds, so the base class must call
 * parseIntent first or the lateinit access throws. Every click is reported through AdReportHelper
 * before it is handled.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.os.Bundle
import app.cyrelio.core.DispatchRunnable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetailsParams
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BillingManager

class SubscriptionActivity : BaseActivty(), View.OnClickListener {
    /**
     * Stays null when signing is already finished at startup, so the pay button shows the network
     * toast until the reset button creates a manager.
     */
    var billingHelper: BillingManager? = null
    lateinit var llHasSubscription: LinearLayout
    lateinit var llNoSubscription: LinearLayout
    private lateinit var ivSubscriptionClose: ImageView
    lateinit var tvSubscriptionPay: TextView
    private lateinit var tvSubscriptionReset: TextView

    override fun getLayoutId(): Int = R.layout.activity_subscription

    override fun initView() {
        // The price is a fixed string formatted into the one_time_purchase resource, not taken
        // from the queried product details.
        tvSubscriptionPay.text = String.format(getString(R.string.one_time_purchase), "$5.99")
        // Queued through the view's post, so the runnable runs later on the UI thread rather than
        // during initView.
        llHasSubscription.post(DispatchRunnable(this, 15))
        if (!AppConfigHelper.isSignFinished()) {
            billingHelper = BillingManager(this, SubscriptionSignHandler(this))
        }
    }

    override fun initData() {
        ivSubscriptionClose.setOnClickListener(this)
        tvSubscriptionPay.setOnClickListener(this)
        tvSubscriptionReset.setOnClickListener(this)
    }

    override fun parseIntent(extras: Bundle?) {
        hideTitleBar()
        pageName = "SubscriptionActivity"
        llHasSubscription = findViewById(R.id.ll_has_subscription)
        llNoSubscription = findViewById(R.id.ll_no_subscription)
        ivSubscriptionClose = findViewById(R.id.iv_subscription_close)
        tvSubscriptionPay = findViewById(R.id.tv_subscription_pay)
        tvSubscriptionReset = findViewById(R.id.tv_subscription_reset)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            AdReportHelper.reportClickByResId(this, v.id, pageName)
        }
        when (v?.id) {
            R.id.iv_subscription_close -> finish()
            R.id.tv_subscription_pay -> {
                // Both a null helper and a client that is not ready make this false, which leads
                // to the toast below.
                if (billingHelper?.billingClient?.isReady == true) {
                    // billingHelper is a mutable property and cannot be smart-cast, so it is
                    // copied to a local that the async callback also captures.
                    val helper = billingHelper
                    if (helper != null) {
                        val skuList = arrayListOf("findphone_01")
                        val params = SkuDetailsParams.newBuilder()
                            .setSkusList(skuList)
                            .setType(BillingClient.SkuType.INAPP)
                            .build()
                        // If the response is not OK or lists no products, the callback does
                        // nothing and the user gets no feedback.
                        helper.billingClient.querySkuDetailsAsync(
                            params,
                            { billingResult, skuDetailsList ->
                                // Start the purchase with the first product returned
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !skuDetailsList.isNullOrEmpty()) {
                                    helper.billingClient.launchBillingFlow(
                                        this,
                                        BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList[0])
                                            .build(),
                                    )
                                }
                            },
                        )
                    }
                } else {
                    ToastUtils.showShort(R.string.check_network_or_google)

                }
            }

            R.id.tv_subscription_reset -> {
                // Replaces any existing manager unconditionally, even when signing was finished,
                // so the pay button gets a client to work with.
                billingHelper = BillingManager(this, SubscriptionSignHandler(this))
            }

        }
    }
}

/*
 * Drives one rewarded ad per manager instance. load passes two AppConfigHelper gates, keeps the
 * config, reports the load start and hands itself to RewardedLoadCallback. show plays rewardedAd
 * only once it has been assigned, and otherwise just logs. reportTag and show derive adTag the
 * same way, but reportTag reports only after a load has stored a config.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import ai.cyrelio.ad.AdType
import android.content.Context
import android.util.Log
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.android.gms.ads.AdRequest
import java.util.UUID
import kotlin.jvm.internal.Ref
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * 管理激励视频广告的加载、展示和事件派发
 */
class RewardedAdManager {

    // 广告实例（Google Ad Manager 的激励视频广告对象）
    var rewardedAd: RewardedAd? = null
    // 广告事件回调监听器
    var callback: AdEventListener? = null
    private var adConfig: AdConfigBean? = null

    /**
     * Random id fixed for this instance, so the load-begin and to-show reports from the same
     * manager share it.
     */
    val sequence = UUID.randomUUID().toString()

    var adTag = ""

    /**
     * 加载激励视频广告
     * @param context 应用上下文
     * @param adConfig 广告位配置
     */
    fun load(context: Context, adConfig: AdConfigBean?) {
        if(AppConfigHelper.isSignMusicOn()){
            return
        }
        // On either early return adConfig keeps its previous value.
        if(!AppConfigHelper.shouldShowAd(adConfig,"Rewarded_")){
            return
        } else {
            this.adConfig = adConfig
        }
        // Throws NullPointerException if a null config got past the gate above.
        val placementId = adConfig!!.placementId
        // Create a new ad request.
        val adRequest = AdRequest.Builder().build()

        // Captured before the begin report and handed to the load callback.
        val startLoadTime = System.currentTimeMillis()

        AdReportHelper.reportAdLoadBegin(placementId, sequence,AdType.REWARDED, null)

        // Load the rewarded ad.
        // The callback keeps the ad and attaches its full-screen and paid-event listeners.
        RewardedAd.load(context, placementId, adRequest, RewardedLoadCallback(this, Ref.LongRef(), placementId, startLoadTime, context))
    }
    fun reportTag(strTag:String = ""){
        adTag = AppConfigHelper.replaceAdTagPrefix(strTag, "Rewarded_")
        adConfig?.let {
            AdReportHelper.reportAdToShow(it.placementId, adTag, sequence,AdType.REWARDED)
        }
    }
    /**
     * 展示激励视频广告
     * @param activity 当前 Activity 上下文（用于关联广告）
     */
    fun show(activity: BaseActivty, strTag:String = "") {
        adTag = AppConfigHelper.replaceAdTagPrefix(strTag, "Rewarded_")
        // 检查广告是否已加载
        if (rewardedAd != null) {
            rewardedAd?.run {
                // The reward callback only logs the tag; nothing here reports or grants a reward.
                show(activity) {
                    Log.d("TAG", "User earned the reward, tag=$adTag")
                }
            }
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.")
        }

    }

}

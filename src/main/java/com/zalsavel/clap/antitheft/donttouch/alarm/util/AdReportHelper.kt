/*
 * Turns AdMob-mediated ad lifecycle callbacks (load begin, load result, to-show, show, paid
 * impression, click, close) and a few UI, rating and notification events into analytics events.
 * Each ad method gets the network-level ad id and platform from the loaded adapter's ResponseInfo
 * through getAdPlatform and resolveAdId, falling back to the mediation placement id. It attaches
 * the current ad-config ids from AdConfigProvider and registers the ad with the AnalyticsLogger
 * reporter under its seq. It then reads the JSON back by the same seq for the event logger. Paid
 * impressions also go to Firebase, AppsFlyer and Facebook, and a per-currency running sum,
 * persisted in MMKV, turns fractions of a cent into whole-cent purchase events.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import adevent.AdEventReporter
import ai.cyrelio.ad.AdMediation
import ai.cyrelio.ad.AdPlatform
import ai.cyrelio.ad.AdType
import analytics.AnalyticsLogger
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import crashguard.CrashGuard
import logging.LogPrinter
import org.json.JSONArray
import org.json.JSONObject
import registry.AnalyticsRegistry
import remoteconfig.RemoteConfig
import java.math.BigDecimal
import java.util.Currency

object AdReportHelper {

    /**
     * MMKV instance id used both by the load below and by the save at the end of
     * reportAdImpression; both sides must use the same id and key, or the saved sums are never
     * read back.
     */
    private const val MMKV_APP = "app"
    private const val KEY_FB_AD_REVENUE_SUM = "fbAdRevenueSum"
    /**
     * Per-currency revenue not yet reported as a purchase, keyed by currency code and read once
     * when the object is first touched. Any exception while decoding or parsing falls back to an
     * empty map, so the carried remainders start again from zero.
     */
    private val adRevenueSums: HashMap<String, Double> = MMKV.mmkvWithID(MMKV_APP).let { prefs ->
        try {
            Gson().fromJson<HashMap<String, Double>>(prefs.decodeString(KEY_FB_AD_REVENUE_SUM), object :
                TypeToken<HashMap<String, Double>>() {}.type)
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    /**
     * ad id
     */
    private fun resolveAdId(info: ResponseInfo?, fallback: String): String {
        // Without response info or adapter credentials there is no network id to read, so the
        // mediation placement id is returned.
        val bundle = info?.loadedAdapterResponseInfo?.credentials ?: return fallback
        // Each network keeps its id under a different credentials key. Facebook always gets the
        // fallback, and a missing key or an unlisted platform such as IDLE gives null and so the
        // fallback too. Example: an AppLovin response whose credentials hold ad_unit_id returns
        // that value.
        return when (getAdPlatform(info)) {
            AdPlatform.FACEBOOK -> fallback
            AdPlatform.APPLOVIN -> bundle.getString("ad_unit_id")
            AdPlatform.MINTEGRAL -> bundle.getString("placement_id")
            AdPlatform.UNITY_ADS -> bundle.getString("placementid")
            AdPlatform.IRONSOURCE -> bundle.getString("placementID")
            AdPlatform.PANGLE -> bundle.getString("zone_id")
            AdPlatform.VUNGLE -> bundle.getString("zoneId")
            AdPlatform.INMOBI -> bundle.getString("instanceId")
            AdPlatform.ADMOB -> bundle.getString("placementid")
            else -> null
        } ?: fallback
    }

    /**
     * ad platform
     */
    fun getAdPlatform(info: ResponseInfo?): AdPlatform {
        // Matches the loaded adapter's fully qualified class name. Null info, no loaded adapter or
        // an unlisted adapter all map to IDLE, which also makes resolveAdId use its fallback.
        return when (info?.loadedAdapterResponseInfo?.adapterClassName) {
            // FB
            "com.google.ads.mediation.facebook.FacebookAdapter",
            "com.google.ads.mediation.facebook.FacebookMediationAdapter",
            -> AdPlatform.FACEBOOK
            // Pangle
            "com.google.ads.mediation.pangle.PangleMediationAdapter" -> AdPlatform.PANGLE
            // Applovin
            "com.google.ads.mediation.applovin.AppLovinMediationAdapter",
            "com.applovin.mediation.ApplovinAdapter",
            -> AdPlatform.APPLOVIN
            // unity
            "com.google.ads.mediation.unity.UnityAdapter",
            "com.google.ads.mediation.unity.UnityMediationAdapter",
            -> AdPlatform.UNITY_ADS
            // vungle
            "com.google.ads.mediation.vungle.VungleMediationAdapter",
            "com.vungle.mediation.VungleAdapter",
            -> AdPlatform.VUNGLE
            // InMobi
            "com.google.ads.mediation.inmobi.InMobiMediationAdapter",
            "com.google.ads.mediation.inmobi.InMobiAdapter",
            -> AdPlatform.INMOBI
            // ironSource
            "com.google.ads.mediation.ironsource.IronSourceAdapter",
            "com.google.ads.mediation.ironsource.IronSourceRewardedAdapter",
            -> AdPlatform.IRONSOURCE
            // admob
            "com.google.ads.mediation.admob.AdMobAdapter",
            -> AdPlatform.ADMOB
            // mintegral
            "com.google.ads.mediation.mintegral.MintegralMediationAdapter",
            -> AdPlatform.MINTEGRAL

            else -> AdPlatform.IDLE
        }
    }

    /**
     * Collects the id of each active ad configuration from AdConfigProvider, read at call time,
     * for attaching to ad events.
     */
    private fun buildAdConfigParams(entrance: String): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            // Banner ad id configuration
            put("ad_config_banner_id", AdConfigProvider.getBannerAdConfig().id)
            // Open ad id configuration
            put("ad_config_open_id", AdConfigProvider.getSplashAdConfig().id)
            // Native ad id configuration
            put("ad_config_native_id", AdConfigProvider.getNativeAdConfig().id)
            // Interstitial ad id configuration
            put("ad_config_int_id", AdConfigProvider.getInterstitialAdConfig().id)
            // Reward ad id configuration
            put("ad_config_reward_id", AdConfigProvider.getRewardAdConfig().id)
            // Interstitial/rewarded ad display strategy
            put("ad_strategy_id", AdConfigProvider.getInterstitialStrategy().id)
            // Ad scene switch list
            put("ad_strategy_switch_id", AdConfigProvider.getAdStrategySwitch().id)
            // Maximum display times of interstitial ad
            put("interstitial_ad_display_maxcount_id", AdConfigProvider.interstitialMaxcount.id)
            // An empty entrance leaves out scenes_id entirely rather than sending an empty value.
            // Every caller except the two load-result methods passes "".
            if (entrance.isNotEmpty()) {
                // Scene entrance
                put("scenes_id", entrance)
            }
        }
    }

    /**
     * Maps a numeric scene id to its label. Any id outside 1 to 4, including 0 or a negative,
     * returns "Clap".
     */
    fun getSceneName(sceneId: Int): String {
        when (sceneId) {
            1 -> {
                return "Touch"
            }
            2 -> {
                return "Pocket"
            }
            3 -> {
                return "Posscode"
            }
            4 -> {
                return "Charger"
            }
            else -> {
                return "Clap"
            }
        }
    }

    fun reportAdLoadFailure(
        networkPlacementId: String, start: Long, seq: String,
        adType: AdType, adError: AdError, responseInfo: ResponseInfo?,
        scenesId: String,
    ) {
        // Duration is in wall-clock milliseconds, so start must come from
        // System.currentTimeMillis. For example, start 1000 and finish 1450 give 450.
        val finish = System.currentTimeMillis()
        // The network ad id and platform come from responseInfo when it is present. The error code
        // and message come from the AdMob AdError.
        AdEventReporter.reportLoadResult(
            adId = resolveAdId(responseInfo, networkPlacementId),
            adType = adType,
            adPlatform = getAdPlatform(responseInfo),
            duration = finish - start,
            success = false,
            seq = seq,
            adError = adError.code,
            adMessage = adError.message,
            entrance = buildAdConfigParams(scenesId),
            mediation = AdMediation.ADMOB,
            mediationId = networkPlacementId
        )
    }

    fun reportAdLoadBegin(
        networkPlacementId: String, seq: String,
        adType: AdType, responseInfo: ResponseInfo?,
    ) {
        // Without response info, nothing is registered or sent for load begin.
        responseInfo ?: return
        val adId = resolveAdId(responseInfo, networkPlacementId)
        val adPlatform = getAdPlatform(responseInfo)
        val params = buildAdConfigParams("")
        val adReporter = AnalyticsLogger.getAdReporter()
        // putAd may return null, in which case no event is tracked. Otherwise the record stored
        // under seq is read back and sent as #ad_load_begin.
        adReporter
            .putAd(
                adId = adId, adType = adType.a(), adPlatform = adPlatform.a(),
                placementId = "", seq = seq, params = params, entrance = "",
                mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
            )
            ?.also {
                AnalyticsRegistry.EventLogger.getInstance().trackEvent(adReporter.getAdJson(seq),
                    "#ad_load_begin", true)
            }
    }

    /**
     * Report ad loading success
     * 广告加载成功
     */
    fun reportAdLoadSuccess(
        networkPlacementId: String, start: Long, seq: String,
        adType: AdType, responseInfo: ResponseInfo?,
        scenesId: String
    ) {
        // Follows the same timing rule as the failure path; success is sent with error code 0 and
        // an empty message.
        val finish = System.currentTimeMillis()
        AdEventReporter.reportLoadResult(
            adId = resolveAdId(responseInfo, networkPlacementId),
            adType = adType,
            adPlatform = getAdPlatform(responseInfo),
            duration = finish - start,
            success = true,
            seq = seq,
            adError = 0,
            adMessage = "",
            entrance = buildAdConfigParams(scenesId),
            mediation = AdMediation.ADMOB,
            mediationId = networkPlacementId
        )
    }

    /**
     * Report the ad impression and its revenue to Firebase, the event tracker, AppsFlyer and Facebook
     */
    fun reportAdImpression(
        context: Context,
        networkPlacementId: String, start: Long, complete: Long,
        location: String, seq: String, adType: AdType,
        adValue: AdValue?, responseInfo: ResponseInfo?,
        nativeAd: NativeAd?,
    ) {
        // A missing AdValue means there is no revenue, so none of the impression reporting below
        // runs.
        adValue ?: return
        // firebase
        val financial = adValue.valueMicros / 1e6
        val currency = adValue.currencyCode
        val precision = adValue.precisionType.toString()
        // The remote ad_value_discount scales the value sent to Firebase, AppsFlyer and the
        // Facebook AdImpression event, while #ad_paid carries the unscaled amount. Example: 1.5
        // with a discount of 0.8 gives 1.2.
        val value = financial * RemoteConfig.getInstance().getDouble("ad_value_discount")
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, Bundle().apply {
            putString("ad_platform", "TopOn")
            putString("ad_format", adType.name)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        })

        // event
        // basic information
        val adId = resolveAdId(responseInfo, networkPlacementId)
        val adPlatform = getAdPlatform(responseInfo)
        // Built here instead of by buildAdConfigParams because it adds response, ad-source,
        // headline and timing fields on top of the config ids.
        val params = hashMapOf<String, Any>()
        // Banner ad id configuration
        params.put("ad_config_banner_id", AdConfigProvider.getBannerAdConfig().id)
        // Open ad id configuration
        params.put("ad_config_open_id", AdConfigProvider.getSplashAdConfig().id)
        // Native ad id configuration
        params.put("ad_config_native_id", AdConfigProvider.getNativeAdConfig().id)
        // Interstitial ad id configuration
        params.put("ad_config_int_id", AdConfigProvider.getInterstitialAdConfig().id)
        // Reward ad id configuration
        params.put("ad_config_reward_id", AdConfigProvider.getRewardAdConfig().id)
        // Interstitial/rewarded ad display strategy
        params.put("ad_strategy_id", AdConfigProvider.getInterstitialStrategy().id)
        // Ad display strategy switch
        params.put("ad_strategy_switch_id", AdConfigProvider.getAdStrategySwitch().id)
        // Interstitial ad display maxcount
        params.put("interstitial_ad_display_maxcount_id", AdConfigProvider.interstitialMaxcount.id)
        // Ad response id
        params.put("ad_response_id", responseInfo?.responseId ?: "")
        // Ad source id
        params.put("ad_source_id", responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: "")
        // Ad source name
        params.put("ad_source_name", responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: "")
        // Ad source instance id
        params.put("ad_source_instance_id", responseInfo?.loadedAdapterResponseInfo?.adSourceInstanceId ?: "")
        // Ad source instance name
        params.put("ad_source_instance_name", responseInfo?.loadedAdapterResponseInfo?.adSourceInstanceName ?: "")
        // Native ad creative name
        if (!nativeAd?.headline.isNullOrEmpty()) {
            // Only added when the native ad has a non-empty headline. Other formats, where
            // nativeAd is null, and native ads without a headline carry no headline key.
            params.put("ad_native_headline", nativeAd?.headline ?: "")
        }
        // Ad start loading time
        params.put("ad_load_start_time", start)
        // Ad complete loading time
        params.put("ad_load_complete_time", complete)
        // Ad show time
        params.put("ad_show_time", System.currentTimeMillis())

        // event logger
        val adReporter = AnalyticsLogger.getAdReporter()
        val type = adType.a()
        val platform = adPlatform.a()
        val mediation = AdMediation.ADMOB.a()
        LogPrinter.log(
            "reportPaid", Log.DEBUG,
            "id: $adId,\n        type: $type,\n        platform: $platform,\n        location: $location," +
                "\n        seq: $seq,\n        value: $financial,\n        currency: $currency," +
                "\n        precision: $precision,\n        entrance: ?\n        mediation: $mediation," +
                "\n        mediationId: $networkPlacementId"
        )
        // The record gets the raw per-impression amount, currency and precision only when putAd
        // returns one. The #ad_paid event is skipped when it returns null.
        adReporter
            .putAd(
                adId = adId, adType = type, adPlatform = platform,
                placementId = location, seq = seq, params = params, entrance = "",
                mediation = mediation, mediationId = networkPlacementId
            )
            ?.also {
                it.value = financial
                it.currency = currency
                it.precision = precision
                // The JSON is read only after value, currency and precision are set on the record.
                // Each #ad_ key is then written from params when that key exists there, otherwise
                // from the record.
                val json = adReporter.getAdJson(seq)
                // values given in the params take precedence over the recorded ones
                json.put("#ad_value", if (params.containsKey("#ad_value")) params["#ad_value"] else it.value)
                json.put("#ad_currency", if (params.containsKey("#ad_currency")) params["#ad_currency"] else it.currency)
                json.put("#ad_precision", if (params.containsKey("#ad_precision")) params["#ad_precision"] else it.precision)
                json.put("#ad_country_code", if (params.containsKey("#ad_country_code")) params["#ad_country_code"] else it.countryCode)
                AnalyticsRegistry.EventLogger.getInstance()
                    .trackEvent(json, "#ad_paid", true)
            }

        // account appsflyer
        val map = hashMapOf<String, Any>()
        // AppsFlyer receives the discounted value, not the raw amount.
        map["af_revenue"] = value
        map["af_currency"] = currency
        // Logged against the BaseAppl application instance rather than the context passed in.
        AppsFlyerLib.getInstance()
            .logEvent(BaseAppl.instance as Application, "af_ad_view", map)
        // account facebook
        AppEventsLogger.newLogger(context).logEvent("AdImpression", value, Bundle().apply {
            putString("fb_currency", currency)
        })

        // Purchase revenue uses its own remote ad_purchase_discount and is accumulated per
        // currency, so amounts below one cent carry over to later impressions.
        val adjusted = RemoteConfig.getInstance().getDouble("ad_purchase_discount") * financial
        var totalRevenue = adRevenueSums[currency] ?: 0.0
        totalRevenue += adjusted
        // Only whole cents are reported. Example: a carried 0.004 plus an adjusted 0.0085 gives
        // 0.0125, which floors to 0.01 and leaves about 0.0025 to carry. A sum of 0.009 reports
        // nothing and is stored unchanged.
        if (totalRevenue >= 0.01) {
            val floored = kotlin.math.floor(totalRevenue * 100) / 100.0
            // Built from the decimal string, so the BigDecimal holds 0.01 rather than the exact
            // binary expansion of the double.
            val revenueBigDecimal = BigDecimal(floored.toString())
            val currencyObj = Currency.getInstance(currency)
            val parameters = Bundle().apply {
                putString("fb_content_type", "product")
                // The ad's seq is sent as the content id of the one-item purchase.
                putString("fb_content_id", seq)
                putInt("fb_num_items", 1)
            }
            val reportParameters = Bundle().apply {
                putDouble(FirebaseAnalytics.Param.VALUE, floored)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
            }

            // The reported cents are taken off before saving, so they are not counted again on the
            // next impression.
            totalRevenue -= floored
            val logger = AppEventsLogger.newLogger(context)
            // Each guard skips logPurchase when CrashGuard reports the logger instance or class as
            // crashing. Any throwable goes to CrashGuard.handle instead of propagating, and the
            // Firebase ad_purchase below is logged either way.
            if (!CrashGuard.isCrashing(logger)) {
                try {
                    if (!CrashGuard.isCrashing(AppEventsLogger::class.java)) {
                        try {
                            logger.logPurchase(revenueBigDecimal, currencyObj, parameters)
                        } catch (e: Throwable) {
                            CrashGuard.handle(AppEventsLogger::class.java, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(logger, e)
                }
            }
            // account firebase
            FirebaseAnalytics.getInstance(context).logEvent("ad_purchase", reportParameters)
        }
        // The remainder is stored even when nothing was reported, and the whole map is written to
        // MMKV after every impression. Encoding failures are swallowed, so the in-memory sum still
        // holds for this process.
        adRevenueSums.put(currency, totalRevenue)
        val prefs = MMKV.mmkvWithID(MMKV_APP)
        try {
            prefs.encode(KEY_FB_AD_REVENUE_SUM, Gson().toJson(adRevenueSums))
        } catch (e: Exception) {
            // persisting the revenue sum is best effort
        }
    }

    fun reportClickByResId(context: Context, resId: Int, entrance: String?) {
        // Uses the resource entry name of the view id; for example, an id declared as btn_start
        // gives "btn_start". An unknown id makes getResourceEntryName throw
        // Resources.NotFoundException.
        val name = context.resources.getResourceEntryName(resId)
        reportClickEvent(context, entrance, name)
    }

    fun reportClickEvent(context: Context, entrance: String?, name: String?) {
        // Both parts are needed to build the event name; if either is null or empty, nothing is
        // sent to either tracker.
        if (entrance.isNullOrEmpty() || name.isNullOrEmpty()) return
        // firebase analytics
        val bundle = Bundle()
        AnalyticsLogger.track("click", hashMapOf<String, String>().apply {
            // Example: entrance "home" and name "btn_start" give "home_btn_start". Firebase gets
            // only the name, as the item id.
            put("name", "${entrance}_${name}")
        })
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click")
        FirebaseAnalytics.getInstance(context)
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun reportRating(rating: Int, feedback: String?) {
        // Blank feedback skips the rating as well, so a score is only sent together with feedback.
        if (feedback.isNullOrBlank()) return
        // The JSON is built as text from the integer, so ratingScore is parsed as a number.
        val ratingStr = "{ \"ratingScore\": $rating }"
        val jsonRating = JSONObject(ratingStr)
        val jsonFeedback = JSONObject().put("feedback", JSONArray().put(feedback))
        // The score goes out as a #user_set property, and the feedback, wrapped in a one-element
        // array, as a #user_append one.
        AnalyticsRegistry.EventLogger.getInstance().trackUserProperty("#user_set", jsonRating)
        // appended user properties only accept JSONArray values
        var invalidKey: String? = null
        // The first key whose value is not a JSONArray stops the scan. The method then throws
        // IllegalArgumentException before anything is appended.
        val keys = jsonFeedback.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (jsonFeedback.optJSONArray(key) == null) {
                invalidKey = key
                break
            }
        }
        if (invalidKey != null) {
            throw IllegalArgumentException(
                "The argument 'properties' only accepts JSONArray as the value of key-value! Given key-value is invalid (\"" +
                    invalidKey + "\": " + jsonFeedback.get(invalidKey) + ")"
            )
        }
        AnalyticsRegistry.EventLogger.getInstance().trackUserProperty("#user_append", jsonFeedback)
    }

    fun reportNotification(strNotify: String) {
        // Sends the string unchanged as the single notification parameter.
        AnalyticsLogger.track("notification", hashMapOf<String, String>().apply {
            put("notification", strNotify)
        })
    }

    fun reportTablepopClick(context: Context, entrance: String?, name: String?) {
        // Same rule as reportClickEvent: a null or empty entrance or name sends nothing.
        if (entrance.isNullOrEmpty() || name.isNullOrEmpty()) return
        // firebase analytics
        val bundle = Bundle()
        AnalyticsLogger.track("tablepop_click", hashMapOf<String, String>().apply {
            // Example: entrance "home" and name "close" give "home_close" under tablepop_click;
            // Firebase gets only the name.
            put("name", "${entrance}_${name}")
        })
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "tablepop_click")
        FirebaseAnalytics.getInstance(context)
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun reportTablepopPageStart(context: Context, tag: String?) {
        // Only null is rejected, so an empty tag is still tracked and logged.
        tag ?: return
        // firebase analytics
        val bundle = Bundle()
        AnalyticsLogger.track("tablepop_page_start", hashMapOf<String, String>().apply {
            put("tag", tag)
        })
        // The one tag serves as both screen class and screen name in the Firebase screen_view.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, tag)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, tag)
        FirebaseAnalytics.getInstance(context)
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun reportWeatherAdEvent(strWeather: String) {
        // Sends the string unchanged under a parameter named like the event itself.
        AnalyticsLogger.track("WeatherAD_event", hashMapOf<String, String>().apply {
            put("WeatherAD_event", strWeather)
        })
    }

    /**
     * Report the advertising click event
     * 广告点击事件、广告转化事件
     */
    fun reportAdClick(
        context: Context, networkPlacementId: String,
        location: String, seq: String, adType: AdType, responseInfo: ResponseInfo?,
    ) {
        // The click and the conversion below are both registered under the same seq and location.
        val adId = resolveAdId(responseInfo, networkPlacementId)
        val adPlatform = getAdPlatform(responseInfo)
        val params = buildAdConfigParams("")
        val adReporter = AnalyticsLogger.getAdReporter()
        // clickTime comes from SystemClock.elapsedRealtime, milliseconds since boot, which is a
        // different clock from the wall-clock load timings. When putAd returns null, no click
        // event is sent.
        adReporter
            .putAd(
                adId = adId, adType = adType.a(),
                adPlatform = adPlatform.a(),
                placementId = location, seq = seq, params = params, entrance = "",
                mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
            )
            ?.also {
                // ad click
                it.clickTime = SystemClock.elapsedRealtime(); AnalyticsRegistry.EventLogger.getInstance()
                    .trackEvent(adReporter.getAdJson(seq), "#ad_click", true)
            }

        // A second putAd under the same seq feeds the #ad_conversion event, which is sent right
        // after #ad_click when putAd returns a record.
        val conversionAdId = resolveAdId(responseInfo, networkPlacementId)
        val conversionAdPlatform = getAdPlatform(responseInfo)
        val conversionParams = buildAdConfigParams("")
        val conversionReporter = AnalyticsLogger.getAdReporter()
        conversionReporter
            .putAd(
                adId = conversionAdId, adType = adType.a(),
                adPlatform = conversionAdPlatform.a(),
                placementId = location, seq = seq, params = conversionParams, entrance = "",
                mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
            )
            ?.also {
                // ad conversion
                val json = conversionReporter.getAdJson(seq)
                // Marks the conversion as coming from a click.
                json.put("#ad_conversion_source", "by_click")
                // uploading
                AnalyticsRegistry.EventLogger.getInstance()
                    .trackEvent(json, "#ad_conversion", true)
            }

        // Firebase, Facebook and AppsFlyer each get a parameterless AdClick; only the Facebook
        // call is guarded by CrashGuard.
        FirebaseAnalytics.getInstance(context)
            .logEvent("AdClick", null)

        val logger = AppEventsLogger.newLogger(context)
        if (!CrashGuard.isCrashing(logger)) {
            try {
                logger.logEvent("AdClick", null)
            } catch (e: Throwable) {
                CrashGuard.handle(logger, e)
            }
        }

        // AppsFlyer gets the passed context here, while the impression path uses the BaseAppl
        // instance.
        AppsFlyerLib.getInstance().logEvent(context, "AdClick", null)
    }

    /**
     * Report the Ad close event
     * 广告关闭事件
     */
    fun reportAdClose(
        networkPlacementId: String, location: String, seq: String,
        adType: AdType, responseInfo: ResponseInfo?,
    ) {
        // Sends #ad_close with the config ids and no timing field set on the record.
        val adId = resolveAdId(responseInfo, networkPlacementId)
        val adPlatform = getAdPlatform(responseInfo)
        val params = buildAdConfigParams("")
        val adReporter = AnalyticsLogger.getAdReporter()
        adReporter
            .putAd(
                adId = adId, adType = adType.a(),
                adPlatform = adPlatform.a(),
                placementId = location, seq = seq, params = params, entrance = "",
                mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
            )
            ?.also {
                AnalyticsRegistry.EventLogger.getInstance()
                    .trackEvent(adReporter.getAdJson(seq), "#ad_close", true)
            }
    }

    /**
     * Report the Ad show event
     * 广告展示事件
     */
    fun reportAdShow(
        networkPlacementId: String, location: String, seq: String,
        adType: AdType, responseInfo: ResponseInfo?,
    ) {

        val adId = resolveAdId(responseInfo, networkPlacementId)
        val adPlatform = getAdPlatform(responseInfo)
        val params = buildAdConfigParams("")
        val adReporter = AnalyticsLogger.getAdReporter()
        // showTime is set on the record from SystemClock.elapsedRealtime, the same clock as
        // clickTime, before the record is read back for #ad_show.
        adReporter
            .putAd(
                adId = adId, adType = adType.a(),
                adPlatform = adPlatform.a(),
                placementId = location, seq = seq, params = params, entrance = "",
                mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
            )
            ?.also {
                // ad show
                it.showTime = SystemClock.elapsedRealtime();
                AnalyticsRegistry.EventLogger.getInstance()
                    .trackEvent(adReporter.getAdJson(seq), "#ad_show", true)
            }
    }

    fun reportAdToShow(
        networkPlacementId: String, location: String, seq: String, adType: AdType,
    ) {
        // No response info exists before display, so the mediation placement id is used as the ad
        // id and the platform is IDLE.
        val adId = networkPlacementId // pass the mediationId instead of adId
        val adPlatform = AdPlatform.IDLE
        val params = buildAdConfigParams("")
        val adReporter = AnalyticsLogger.getAdReporter()
        // Sent as #ad_to_show only when putAd returns a record; the config ids are attached as for
        // the other ad events.
        adReporter.putAd(
            adId = adId, adType = adType.a(),
            adPlatform = adPlatform.a(),
            placementId = location, seq = seq, params = params, entrance = "",
            mediation = AdMediation.ADMOB.a(), mediationId = networkPlacementId
        )?.also {
            AnalyticsRegistry.EventLogger.getInstance()
                .trackEvent(adReporter.getAdJson(seq), "#ad_to_show", true)
        }
    }
}

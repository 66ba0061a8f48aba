/*
 * Reads the app's ad and guide settings from remote config, where each setting is stored as a JSON
 * string under a fixed key. Every getter goes through loadConfig, which parses the JSON into the
 * bean type named by a Gson TypeToken subclass and falls back to a default-constructed bean when
 * parsing fails or yields null. No result is cached, so each call fetches the string from
 * RemoteConfig and parses it again. The Value helpers unwrap the nested value object of a config
 * the same way, and the top-level functions at the end forward to the object.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdStrategySwitch
import com.zalsavel.clap.antitheft.donttouch.alarm.model.BannerAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.GuideConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdMaxcountBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdStrategy
import com.zalsavel.clap.antitheft.donttouch.alarm.model.NativeAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.RewardAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SplashAdConfigBean
import com.google.gson.Gson
import remoteconfig.RemoteConfig
import java.lang.reflect.Type

object AdConfigProvider {

    /**
     * Any exception during the read or the parse, such as malformed JSON, is caught and turned
     * into null, so callers only ever see a bean or null. T is not checked against type inside
     * this method, so the type argument must match the Type passed in or the caller's use of the
     * result fails outside this try.
     */
    fun <T> loadConfig(key: String, type: Type): T? {
        return try {
            val json = RemoteConfig.getInstance().getString(key)
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The TypeToken subclass is created only to obtain the Type for Gson, and a missing or
     * unreadable "splash_admob_config_new" value gives a fresh SplashAdConfigBean with its own
     * defaults.
     */
    fun getSplashAdConfig(): SplashAdConfigBean {
        val type = SplashAdConfigTypeToken().type
        return loadConfig("splash_admob_config_new", type) ?: SplashAdConfigBean()
    }

    fun getInterstitialAdConfig(): InterstitialAdConfigBean {
        val type = InterstitialAdConfigTypeToken().type
        return loadConfig("interstitial_admob_config_new", type) ?: InterstitialAdConfigBean()
    }

    fun getInterstitialStrategy(): InterstitialAdStrategy {
        val type = InterstitialAdStrategyType().type
        return loadConfig("ad_strategy_new", type) ?: InterstitialAdStrategy()
    }

    /**
     * Being a property with a getter and no backing field, every access re-reads and re-parses the
     * remote value instead of holding a stored copy.
     */
    val interstitialMaxcount: InterstitialAdMaxcountBean
        get() {
            val type = InterstitialAdMaxcountTypeToken().type
            return loadConfig("interstitial_ad_display_maxcount_new", type) ?: InterstitialAdMaxcountBean()
        }

    fun getAdStrategySwitch(): AdStrategySwitch {
        val type = AdStrategySwitchType().type
        return loadConfig("ad_strategy_switch_new", type) ?: AdStrategySwitch()
    }

    fun getNativeAdConfig(): NativeAdConfigBean {
        val type = NativeAdConfigTypeToken().type
        return loadConfig("native_admob_config_new", type) ?: NativeAdConfigBean()
    }

    fun getBannerAdConfig(): BannerAdConfigBean {
        val type = BannerAdConfigType().type
        return loadConfig("banner_admob_config_new", type) ?: BannerAdConfigBean()
    }

    fun getRewardAdConfig(): RewardAdConfigBean {
        val type = RewardAdConfigTypeToken().type
        return loadConfig("reward_admob_config_new", type) ?: RewardAdConfigBean()
    }

    /**
     * This flag is read directly as a remote-config boolean, without any JSON parsing or fallback
     * bean.
     */
    fun isNativeAdEnabled(): Boolean = RemoteConfig.getInstance().getBoolean("ad_is_native")

    fun getGuideConfig(): GuideConfigBean {
        val type = GuideConfigTypeToken().type
        return loadConfig("skip_config", type) ?: GuideConfigBean()
    }

    // Nested values of the configs, with defaults when absent
    val splashValue: SplashAdConfigBean.Value get() = getSplashAdConfig().value ?: SplashAdConfigBean.Value()
    /**
     * Each call re-reads and re-parses the full remote JSON, so reading several fields through
     * these functions parses the config several times.
     */
    fun getInterstitialAdConfigValue(): InterstitialAdConfigBean.Value = getInterstitialAdConfig().value ?: InterstitialAdConfigBean.Value()
    /**
     * Both an absent config and an absent nested value end up as a default Value, so callers
     * cannot tell these apart from a config that sets default values.
     */
    fun getInterstitialStrategyValue(): InterstitialAdStrategy.Value = getInterstitialStrategy().value ?: InterstitialAdStrategy.Value()
    fun getNativeAdConfigValue(): NativeAdConfigBean.Value = getNativeAdConfig().value ?: NativeAdConfigBean.Value()
    fun getBannerAdConfigValue(): BannerAdConfigBean.Value = getBannerAdConfig().value ?: BannerAdConfigBean.Value()
    fun getRewardAdConfigValue(): RewardAdConfigBean.Value = getRewardAdConfig().value ?: RewardAdConfigBean.Value()
}

// The same values as top-level functions, as some screens import them.
fun getGuideConfig(): GuideConfigBean = AdConfigProvider.getGuideConfig()
/**
 * These forward to the object, so both ways of calling read the same remote keys and behave the
 * same way.
 */
fun isNativeAdEnabled(): Boolean = AdConfigProvider.isNativeAdEnabled()
fun getInterstitialAdConfigValue(): InterstitialAdConfigBean.Value = AdConfigProvider.getInterstitialAdConfigValue()
fun getInterstitialStrategyValue(): InterstitialAdStrategy.Value = AdConfigProvider.getInterstitialStrategyValue()
fun getNativeAdConfigValue(): NativeAdConfigBean.Value = AdConfigProvider.getNativeAdConfigValue()
fun getBannerAdConfigValue(): BannerAdConfigBean.Value = AdConfigProvider.getBannerAdConfigValue()

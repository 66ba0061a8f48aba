/*
 * Exposes the four remote ad configs as top-level getters, reachable from Java as AdConfigValues
 * through the JvmName annotation.
 */
@file:JvmName("AdConfigValues")

package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.BannerAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdStrategy
import com.zalsavel.clap.antitheft.donttouch.alarm.model.NativeAdConfigBean

// The remote ad configs as top-level properties, as some screens read them.
val bannerAdConfigValue: BannerAdConfigBean.Value get() = AdConfigProvider.getBannerAdConfigValue()
/**
 * Each read calls AdConfigProvider again, so a getter returns whatever the provider yields at that
 * moment, not a value cached here.
 */
val nativeAdConfigValue: NativeAdConfigBean.Value get() = AdConfigProvider.getNativeAdConfigValue()
val interstitialAdConfigValue: InterstitialAdConfigBean.Value get() = AdConfigProvider.getInterstitialAdConfigValue()
val interstitialStrategyValue: InterstitialAdStrategy.Value get() = AdConfigProvider.getInterstitialStrategyValue()

/*
 * Models a parcelable set of native ad settings: an outer bean carries an id and an optional
 * Value, and Value holds one AdConfigBean per named slot. Every property has a default, so either
 * class can be built with no arguments, and the @Parcelize plugin generates the Parcelable code
 * that lets them travel in Intents or Bundles.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id defaults to a fixed string and value defaults to null, so a no-argument instance has no
 * slots; readers must handle a null value, for example by falling back to a default Value().
 */
@Parcelize
data class NativeAdConfigBean(
    val id: String = "native_ad_config_default",
    val value: Value? = null
) : Parcelable {
    /**
     * Each slot gets its own AdConfigBean built from the same default string; guide2 and guide3
     * are the only defaults that pass show = false, and close is the only one that passes layoutId
     * = "icon_btn". As a data class, copy can override one slot while the rest keep these
     * defaults.
     */
    @Parcelize
    data class Value(
        val guide: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val guide1: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val guide2: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", show = false),
        val guide3: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", show = false),
        val guide4: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val home: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val soundChoose: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val use: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val close : AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "icon_btn"),
        val language: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val languageFirst: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val countDownTime: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val permission: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val exit: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val setting: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingSound: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingFlash: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingVibration: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voicePasscode: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voiceCreate: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voiceText: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingAdvanced: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val uninstallNote: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val uninstallDetail: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val homePermission: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000")
    ) : Parcelable
}

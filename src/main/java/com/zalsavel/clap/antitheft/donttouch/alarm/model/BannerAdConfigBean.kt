/*
 * Parcels banner ad settings as an outer bean (an id plus an optional Value) and a nested Value
 * that holds one AdConfigBean per slot. Writing goes in a fixed order: the id, then a presence
 * flag, then Value's 25 slots in declaration order, but only when the flag is 1. Reading retraces
 * exactly the same sequence. Both sides must stay in lockstep, so adding, removing or reordering a
 * slot means changing Value's parameter list, its parcel constructor and its writeToParcel
 * together.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * With no arguments, id defaults to "banner_ad_config_default" and value to null, so such a bean
 * parcels as just that id followed by a 0 flag.
 */
@StabilityInferred(parameters = 0)
data class BannerAdConfigBean(
    val id: String = "banner_ad_config_default",
    val value: Value? = null
) : Parcelable {

    /**
     * Every slot has a default, so Value() yields a complete set. guide2 and guide3 are the only
     * defaults built with show = false.
     */
    @StabilityInferred(parameters = 0)
    data class Value(
        // 指引（第一页）
        val guide: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "btn_icon_img"),
        // 指引页 指引（第二页）
        val guide1: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "btn_icon_img"),
        // 指引页 指引（第三页）
        val guide2: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "btn_icon_img", show = false),
        // 指引页 指引（第四页）
        val guide3: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "btn_icon_img", show = false),
        // 指引页 指引（第五页）
        val guide4: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "btn_icon_img"),
        // 首页
        val home: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "icon_btn"),
        // 选择声音
        val soundChoose: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "icon_btn"),
        val use: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000", layoutId = "icon_btn"),
        // 关闭
        val close: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 语言
        val language: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 倒计时时间
        val countDownTime: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 权限
        val permission: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 退出
        val exit: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 设置
        val setting: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 设置 声音
        val settingSound: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 设置 闪光灯
        val settingFlash: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 设置 振动
        val settingVibration: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 语音输入口令
        val voicePasscode: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 创建口令
        val voiceCreate: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voiceText: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 高级设置
        val settingAdvanced: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 卸载提示
        val uninstallNote: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 卸载详情
        val uninstallDetail: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 首页权限
        val homePermission: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        // 通用，使用单独的广告位
        val global: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/1111111111", layoutId = "icon_btn")
    ) : Parcelable {
        // Reads 25 AdConfigBean records by position into the primary constructor, so the first
        // record becomes guide and the last becomes global. This only works while the order and
        // count here match writeToParcel. It also relies on each AdConfigBean CREATOR consuming
        // exactly what that bean's writeToParcel produced.
        constructor(parcel: Parcel) : this(
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel),
            AdConfigBean.CREATOR.createFromParcel(parcel)
        )

        // Writes slots in the same order the parcel constructor reads them. A slot written out of
        // place shifts every later read. For example, swapping home and soundChoose here would
        // silently swap their values on the reading side.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            guide.writeToParcel(parcel, flags)
            guide1.writeToParcel(parcel, flags)
            guide2.writeToParcel(parcel, flags)
            guide3.writeToParcel(parcel, flags)
            guide4.writeToParcel(parcel, flags)
            home.writeToParcel(parcel, flags)
            soundChoose.writeToParcel(parcel, flags)
            use.writeToParcel(parcel, flags)
            close.writeToParcel(parcel, flags)
            language.writeToParcel(parcel, flags)
            countDownTime.writeToParcel(parcel, flags)
            permission.writeToParcel(parcel, flags)
            exit.writeToParcel(parcel, flags)
            setting.writeToParcel(parcel, flags)
            settingSound.writeToParcel(parcel, flags)
            settingFlash.writeToParcel(parcel, flags)
            settingVibration.writeToParcel(parcel, flags)
            voicePasscode.writeToParcel(parcel, flags)
            voiceCreate.writeToParcel(parcel, flags)
            voiceText.writeToParcel(parcel, flags)
            settingAdvanced.writeToParcel(parcel, flags)
            uninstallNote.writeToParcel(parcel, flags)
            uninstallDetail.writeToParcel(parcel, flags)
            homePermission.writeToParcel(parcel, flags)
            global.writeToParcel(parcel, flags)
        }

        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Value> = object : Parcelable.Creator<Value> {
                override fun createFromParcel(parcel: Parcel): Value {
                    return Value(parcel)
                }

                // Returns a null-filled array of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int): Array<Value?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // value 前写入一个标记：0 表示 null，1 表示后面跟着 Value 数据
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Value.CREATOR.createFromParcel(parcel)
    )

    /**
     * Mirrors the parcel constructor: the id first, then the flag, then Value only when the flag
     * is 1. A null value writes only the id and 0, so the reader stops after the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            // value is a read-only property, so the null check above lets it be used as non-null
            // here without a copy.
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The same static-field requirement as Value.CREATOR applies; Android looks up this field
         * when unparceling a BannerAdConfigBean.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BannerAdConfigBean> =
            object : Parcelable.Creator<BannerAdConfigBean> {
                // Delegates to the parcel constructor, which throws a NullPointerException through
                // !! if the string read for id is null.
                override fun createFromParcel(parcel: Parcel): BannerAdConfigBean {
                    return BannerAdConfigBean(parcel)
                }

                override fun newArray(size: Int): Array<BannerAdConfigBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

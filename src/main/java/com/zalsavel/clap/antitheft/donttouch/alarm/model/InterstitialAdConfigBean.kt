/*
 * Holds a set of per-screen interstitial ad settings under an id, and flattens it into an Android
 * Parcel and rebuilds it from one. The outer bean writes its id, then a presence flag, then the
 * nested Value's fields inline. Value writes its eleven AdConfigBean entries as nested
 * parcelables. Reading mirrors writing field by field, so both sides must keep the same order.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class InterstitialAdConfigBean(
    val id: String = "interstitial_ad_config_default",
    val value: Value? = null
) : Parcelable {
    /**
     * Groups one AdConfigBean per screen or flow. Every parameter defaults to an AdConfigBean
     * built from the same string, so Value() gives a full set without outside data.
     */
    data class Value(
        val guide: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val home: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingSound: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingFlash: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val settingVibration: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val soundChoose: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val createPasscode: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voiceRecord: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val voiceText: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val uninstallNote: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
        val splash: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000")
    ) : Parcelable {
        /**
         * Reads the eleven entries in exactly the order writeToParcel writes them. The !! makes a
         * null entry throw NullPointerException rather than build a Value with a missing entry.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
            parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!
        )

        /**
         * writeParcelable records each entry's class name before its fields, so readParcelable can
         * find that entry's creator through the class loader.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(guide, flags)
            parcel.writeParcelable(home, flags)
            parcel.writeParcelable(settingSound, flags)
            parcel.writeParcelable(settingFlash, flags)
            parcel.writeParcelable(settingVibration, flags)
            parcel.writeParcelable(soundChoose, flags)
            parcel.writeParcelable(createPasscode, flags)
            parcel.writeParcelable(voiceRecord, flags)
            parcel.writeParcelable(voiceText, flags)
            parcel.writeParcelable(uninstallNote, flags)
            parcel.writeParcelable(splash, flags)
        }

        /**
         * Zero declares that the bean carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the companion compiles to the static CREATOR field that the Parcelable
         * mechanism looks up when it unparcels a Value.
         */
        companion object CREATOR : Parcelable.Creator<Value> {
            override fun createFromParcel(parcel: Parcel): Value {
                return Value(parcel)
            }

            override fun newArray(size: Int): Array<Value?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Expects the id to come first; a null string read from the parcel throws at !! instead of
     * falling back to the default id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // 0 marks an absent value, anything else a written one
        if (parcel.readInt() == 0) null else Value.CREATOR.createFromParcel(parcel)
    )

    /**
     * The Value is written inline through its own writeToParcel, not writeParcelable, so no class
     * name comes before it. That is why the constructor reads it directly through Value.CREATOR
     * after the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InterstitialAdConfigBean> {
        override fun createFromParcel(parcel: Parcel): InterstitialAdConfigBean {
            return InterstitialAdConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<InterstitialAdConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}

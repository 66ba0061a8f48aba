/*
 * Carries the splash-screen ad settings, an id plus an optional Value holding a normal and a back
 * AdConfigBean, through a Parcel. writeToParcel stores the id, then a 0/1 presence flag, then the
 * Value's fields. The Parcel constructor reads them back in exactly that order, so both sides must
 * change together.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 启动页广告配置
 */
data class SplashAdConfigBean(val id: String = "splash_ad_config_default", val value: Value? = null) : Parcelable {

    /**
     * A flag of 0 restores value as null; otherwise the Value is read from the same parcel right
     * after the flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Value.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The flag must come before the nested data so the reader knows whether any Value bytes
        // follow.
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            value.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplashAdConfigBean> {
            override fun createFromParcel(parcel: Parcel) = SplashAdConfigBean(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SplashAdConfigBean>(size)
        }
    }


    data class Value(val normal: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000000"),
                     val back: AdConfigBean = AdConfigBean("ca-app-pub-0000000000000000/0000000001")) : Parcelable {

        /**
         * Reads normal then back, matching writeParcelable order; the !! throws if either was
         * written as null.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
                parcel.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(normal, flags)
            out.writeParcelable(back, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Value> {
                override fun createFromParcel(parcel: Parcel) = Value(parcel)

                override fun newArray(size: Int) = arrayOfNulls<Value>(size)
            }
        }
    }
}

/*
 * Holds an id plus an optional Value made of two AdConfigBean fields, homeIcon and soundChoose,
 * and parcels it by hand. The outer writeToParcel writes the id and a 0/1 presence flag, then lets
 * Value write its two fields with writeParcelable. The outer CREATOR reads the id and the flag and
 * calls Value.CREATOR only when the flag is 1, so both sides must keep the same field order.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class RewardAdConfigBean(
    val id: String = "rewarded_ad_config_default",
    val value: Value? = null
): Parcelable {

    data class Value(
        val homeIcon: AdConfigBean = AdConfigBean("YOUR_REWARDED_AD_UNIT_ID"),
        val soundChoose: AdConfigBean = AdConfigBean("YOUR_REWARDED_AD_UNIT_ID")
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores the object's class name along with its data, so the reader
            // can resolve it with the class loader it is given. CREATOR reads homeIcon first and
            // soundChoose second, matching this order.
            dest.writeParcelable(homeIcon, flags)
            dest.writeParcelable(soundChoose, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Value> {
                override fun createFromParcel(source: Parcel): Value {
                    // Each !! throws if a field reads back as null. writeToParcel writes both
                    // fields from non-null properties.
                    return Value(
                        source.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!,
                        source.readParcelable<AdConfigBean>(Value::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<Value?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Value's two parcelables follow the flag only when it is 1, matching the check in
            // CREATOR.
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardAdConfigBean> {
            override fun createFromParcel(source: Parcel): RewardAdConfigBean {
                val id = source.readString()!!
                val value = if (source.readInt() == 0) null else Value.CREATOR.createFromParcel(source)
                return RewardAdConfigBean(id, value)
            }

            override fun newArray(size: Int): Array<RewardAdConfigBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}

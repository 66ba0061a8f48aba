/*
 * Groups a mode, a maxPlan string and two lists of AdConfigBean entries, d and p, and carries them
 * between Android components as a Parcelable. Each list is written as its size followed by that
 * many nested parcelables, and the Parcel constructor reads them back in the same order, d before
 * p.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class AdInterstitialBean constructor(
    var mode: String = "",
    var maxPlan: String = "",
    var d: List<AdConfigBean> = ArrayList(),
    var p: List<AdConfigBean> = ArrayList()
) : Parcelable {
    /**
     * Each list is rebuilt by reading its count and then calling readParcelable that many times,
     * passing this class's loader so the nested class written into the parcel can be loaded.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<AdConfigBean?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(AdInterstitialBean::class.java.classLoader))
            }
        } as List<AdConfigBean>,
        ArrayList<AdConfigBean?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(AdInterstitialBean::class.java.classLoader))
            }
        } as List<AdConfigBean>)

    /**
     * The size prefix marks where d ends and p begins; for example, a d of 2 and a p of 1 write 2,
     * two entries, 1, one entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(maxPlan)
        parcel.writeInt(d.size)
        for (data in d) {
            parcel.writeParcelable(data, flags)
        }
        parcel.writeInt(p.size)
        for (data in p) {
            parcel.writeParcelable(data, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdInterstitialBean> {
            override fun createFromParcel(parcel: Parcel): AdInterstitialBean {
                return AdInterstitialBean(parcel)
            }

            override fun newArray(size: Int): Array<AdInterstitialBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Pairs a placement id with a maximum show count and a caching flag, and makes them Parcelable by
 * writing and reading them in one fixed order: string, int, then the boolean as an int.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class AdMaxCount constructor(
    var placementId: String = "",
    var showMaxCount: Int = 0,
    var isCached: Boolean = true
) : Parcelable {
    /**
     * isCached reads back true for any nonzero int, so the 1 or 0 written below round-trips.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeInt(showMaxCount)
        parcel.writeInt(if (isCached) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdMaxCount> {
            override fun createFromParcel(parcel: Parcel): AdMaxCount {
                return AdMaxCount(parcel)
            }

            override fun newArray(size: Int): Array<AdMaxCount?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Holds one ad placement's display settings, such as placement id, button color, layout ids,
 * visibility, a start–end range, a caching flag and two margins, and lets them move between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle all
 * eleven fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class AdConfigBean(
    var placementId: String = "",
    var buttonColor: String = "#E77421",
    var layoutId: String = "icon_img_btn",
    var abLayoutId: String = "",
    var fbLayoutId: String = "",
    var show: Boolean = true,
    var start: Int = 0,
    var end: Int = 0,
    var isCached: Boolean = true,
    var fbAdMargin: Int = 5,
    var defaultAdMargin: Int = 8
) : Parcelable {
    /** A strategy entry: it applies from day (or count) [priority] to [weight], both inclusive. */
    constructor(placementId: String, priority: Int, weight: Int) : this(placementId, start = priority, end = weight)

    /**
     * Reads the fields in exactly the order writeToParcel writes them; each !! throws if a string
     * slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeString(buttonColor)
        parcel.writeString(layoutId)
        parcel.writeString(abLayoutId)
        parcel.writeString(fbLayoutId)
        // Booleans go out as 1 or 0 and are read back as true for any nonzero int, so show=false
        // writes 0 and returns false.
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeInt(start)
        parcel.writeInt(end)
        parcel.writeInt(if (isCached) 1 else 0)
        parcel.writeInt(fbAdMargin)
        parcel.writeInt(defaultAdMargin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdConfigBean> {
            override fun createFromParcel(parcel: Parcel): AdConfigBean {
                return AdConfigBean(parcel)
            }

            override fun newArray(size: Int): Array<AdConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds an id plus an optional Value with one Boolean, and passes them through an Android Parcel.
 * Writing and reading must keep the same order: the id string, then an Int presence flag, then the
 * Value's own Int only when that flag is 1.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class GuideModeConfig(val id: String = "guide_mode_config_default", val value: Value? = null) : Parcelable { //引导方式的开关
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // This flag tells the reader whether a Value follows, so a null value takes up one Int and
        // nothing more.
        parcel.writeInt(if (value != null) 1 else 0)
        value?.writeToParcel(parcel, flags)
    }

    data class Value(var switch: Boolean = true) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (switch) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Value> {
            override fun createFromParcel(parcel: Parcel): Value = Value(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<GuideModeConfig> {
        /**
         * A flag of 0 gives a null value, and any other flag decodes the Value. readString()!!
         * throws if the parcel holds no string at that position.
         */
        override fun createFromParcel(parcel: Parcel): GuideModeConfig = GuideModeConfig(parcel.readString()!!, if (parcel.readInt() == 0) null else Value.createFromParcel(parcel))
        override fun newArray(size: Int): Array<GuideModeConfig?> = arrayOfNulls(size)
    }
}

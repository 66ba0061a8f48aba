/*
 * Holds an id plus an optional Value with one Boolean, and moves both through an Android Parcel.
 * Writing and reading must keep the same order: the id string, then an Int presence flag, then the
 * Value's own Int only if the flag is 1.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class AdStrategySwitch(val id: String = "ad_strategy_switch_default", val value: Value? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Without this flag a null value could not be told apart from whatever follows in the
        // parcel.
        parcel.writeInt(if (value != null) 1 else 0)
        value?.writeToParcel(parcel, flags)
    }

    data class Value(var switch: Boolean = true):Parcelable { //false为关闭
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

    companion object CREATOR : Parcelable.Creator<AdStrategySwitch> {
        /**
         * Reads in write order. A flag of 0 gives a null value, and any other flag decodes the
         * nested Value. For example, 1 then 0 yields Value(switch = false).
         */
        override fun createFromParcel(parcel: Parcel): AdStrategySwitch = AdStrategySwitch(parcel.readString()!!, if (parcel.readInt() == 0) null else Value.createFromParcel(parcel))
        override fun newArray(size: Int): Array<AdStrategySwitch?> = arrayOfNulls(size)
    }
}

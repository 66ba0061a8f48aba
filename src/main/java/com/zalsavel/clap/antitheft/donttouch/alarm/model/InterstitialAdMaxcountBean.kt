/*
 * Holds an id plus an optional nested Value of five lists of AdMaxCount entries, and moves it
 * through an Android Parcel by hand. The outer writeToParcel writes the id, then a 0/1 presence
 * flag, then hands off to Value.writeToParcel. The outer CREATOR reads the same fields in the same
 * order and calls Value.CREATOR only when the flag is 1. Value writes each list as a size followed
 * by its elements, in order A to E, and its CREATOR reads them back in that order, so the writer
 * and the reader must always change together.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class InterstitialAdMaxcountBean(
    val id: String = "interstitial_ad_maxcount_default",
    val value: Value? = null
) : Parcelable {

    /**
     * The defaults give planA two entries and planB to planE one entry each. They apply only when
     * Value is built without arguments, because createFromParcel passes all five lists explicitly.
     */
    data class Value(
        val planA: List<AdMaxCount> = listOf(
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 4, true),
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 3, true)
        ),
        val planB: List<AdMaxCount> = listOf(
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 6, true)
        ),
        val planC: List<AdMaxCount> = listOf(
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 6, true)
        ),
        val planD: List<AdMaxCount> = listOf(
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 6, true)
        ),
        val planE: List<AdMaxCount> = listOf(
            AdMaxCount("YOUR_INTERSTITIAL_AD_UNIT_ID", 6, true)
        )
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size prefix tells createFromParcel how many entries to read before it moves to
            // the next list. For example, the default planA writes 2 followed by two entries, and
            // an empty list writes only 0.
            dest.writeInt(planA.size)
            planA.forEach { it.writeToParcel(dest, flags) }

            dest.writeInt(planB.size)
            planB.forEach { it.writeToParcel(dest, flags) }

            dest.writeInt(planC.size)
            planC.forEach { it.writeToParcel(dest, flags) }

            dest.writeInt(planD.size)
            planD.forEach { it.writeToParcel(dest, flags) }

            dest.writeInt(planE.size)
            planE.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Value> {
                override fun createFromParcel(source: Parcel): Value {
                    // These reads must mirror writeToParcel exactly. A size of 0 gives an empty
                    // ArrayList, and the loop does not run.
                    val sizeA = source.readInt()
                    val listA = ArrayList<AdMaxCount>(sizeA)
                    for (i in 0 until sizeA) listA.add(AdMaxCount.CREATOR.createFromParcel(source))

                    val sizeB = source.readInt()
                    val listB = ArrayList<AdMaxCount>(sizeB)
                    for (i in 0 until sizeB) listB.add(AdMaxCount.CREATOR.createFromParcel(source))

                    val sizeC = source.readInt()
                    val listC = ArrayList<AdMaxCount>(sizeC)
                    for (i in 0 until sizeC) listC.add(AdMaxCount.CREATOR.createFromParcel(source))

                    val sizeD = source.readInt()
                    val listD = ArrayList<AdMaxCount>(sizeD)
                    for (i in 0 until sizeD) listD.add(AdMaxCount.CREATOR.createFromParcel(source))

                    val sizeE = source.readInt()
                    val listE = ArrayList<AdMaxCount>(sizeE)
                    for (i in 0 until sizeE) listE.add(AdMaxCount.CREATOR.createFromParcel(source))

                    return Value(listA, listB, listC, listD, listE)
                }

                override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A flag of 0 means the value is null and nothing else follows. A flag of 1 means the five
        // size-prefixed lists of Value follow.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterstitialAdMaxcountBean> {
            override fun createFromParcel(source: Parcel): InterstitialAdMaxcountBean {
                // The !! throws if the id reads back as null. writeToParcel always writes the
                // non-null id, so parcels it produced pass this check.
                val id = source.readString()!!
                val value = if (source.readInt() == 0) null else Value.CREATOR.createFromParcel(source)

                return InterstitialAdMaxcountBean(id, value)
            }

            override fun newArray(size: Int): Array<InterstitialAdMaxcountBean?> = arrayOfNulls(size)
        }
    }
}

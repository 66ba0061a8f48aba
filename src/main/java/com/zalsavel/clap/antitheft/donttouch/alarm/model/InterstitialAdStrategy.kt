/*
 * Describes interstitial ad settings for eleven named slots and moves them through an Android
 * Parcel. InterstitialAdStrategy holds an id and an optional Value. Value holds one
 * AdInterstitialBean per slot, and by default every slot gets an equal bean built from two lists
 * of two AdConfigBean entries each. Writing goes from outer to inner: the id, a presence flag,
 * then the eleven beans in declaration order. Each Creator reads that same sequence back, so the
 * write order, the read order and Value's constructor parameter order must all stay aligned.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Both constructor parameters have defaults, so InterstitialAdStrategy() gives id
 * "ad_strategy_default" and no Value. As a data class, its equality, hashCode and copy cover only
 * id and value.
 */
data class InterstitialAdStrategy(val id: String = "ad_strategy_default", val value: Value? = null) : Parcelable {

    /**
     * The parcel layout is the id string, then an Int presence flag, then the Value's fields only
     * when the flag is 1. Creator.createFromParcel reads back exactly this layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // let turns a non-null value into 1, and the elvis yields 0 for null. For example,
        // InterstitialAdStrategy() writes its id, then 0, and nothing after that.
        parcel.writeInt(value?.let {
            // return@let leaves only the let lambda, so writeToParcel goes on to write the flag
            // and then the Value.
            return@let 1
        }?:0)
        // Nothing is written for a null value, which matches the reader: a 0 flag means nothing
        // more is consumed for this object.
        value?.writeToParcel(parcel, flags)
    }

    /**
     * Every field defaults to an equal AdInterstitialBean, so Value() gives the same config to
     * every slot. Overriding one field by name leaves the other ten at that default.
     */
    data class Value(
        val guide: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val home: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val settingSound: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val settingFlash: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val settingVibration: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val soundChoose: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val createPasscode: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val voiceRecord: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val voiceText: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val uninstallNote: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        ),
        val splash: AdInterstitialBean = AdInterstitialBean(
            "d",
            "planA",
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            )),
            listOf(AdConfigBean("ca-app-pub-0000000000000000/0000000000", priority = 0, weight = 2), AdConfigBean(
                "ca-app-pub-0000000000000000/0000000000",
                priority = 3,
                weight = 4
            ))
        )
    ) : Parcelable {
        // 0 declares no special contents, such as file descriptors, in the flattened form.
        override fun describeContents(): Int = 0

        // Each bean flattens itself in field order, from guide through splash. No count or length
        // is written, so the reader depends purely on position.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            guide.writeToParcel(parcel, flags)
            home.writeToParcel(parcel, flags)
            settingSound.writeToParcel(parcel, flags)
            settingFlash.writeToParcel(parcel, flags)
            settingVibration.writeToParcel(parcel, flags)
            soundChoose.writeToParcel(parcel, flags)
            createPasscode.writeToParcel(parcel, flags)
            voiceRecord.writeToParcel(parcel, flags)
            voiceText.writeToParcel(parcel, flags)
            uninstallNote.writeToParcel(parcel, flags)
            // Adding a slot means appending a write here, adding a read at the same position in
            // Creator, and keeping both in constructor parameter order.
            splash.writeToParcel(parcel, flags)
        }

        // Rebuilds a Value by reading the eleven beans in the order writeToParcel wrote them.
        class Creator : Parcelable.Creator<Value> {
            override fun createFromParcel(parcel: Parcel): Value {
                // The arguments are positional: the first bean read becomes guide and the eleventh
                // becomes splash. All eleven parameters share one type, so reordering the
                // properties without reordering the writes would put beans in the wrong slots
                // without any error.
                return Value(
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                    AdInterstitialBean.CREATOR.createFromParcel(parcel),
                )
            }

            /**
             * Supplies an empty typed array for the framework when it unpacks arrays of Value;
             * every element starts as null.
             */
            override fun newArray(size: Int): Array<Value?> {
                return arrayOfNulls<Value>(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * This is the inverse of InterstitialAdStrategy.writeToParcel and must read the same sequence
     * that it writes.
     */
    class Creator : Parcelable.Creator<InterstitialAdStrategy> {
        override fun createFromParcel(parcel: Parcel): InterstitialAdStrategy {
            // readString()!! throws NullPointerException if the parcel holds a null string here,
            // though writeToParcel never writes one because id is non-null. takeIf keeps any
            // non-zero flag, so only 0 means absent. For example, flag 1 reads a Value, while flag
            // 0 yields null and reads nothing further.
            return InterstitialAdStrategy(parcel.readString()!!, parcel.readInt().takeIf { it != 0}?.let {
                Value.CREATOR.createFromParcel(parcel)
            })
        }

        /**
         * Used when an array of strategies is unparcelled; each element starts as null until
         * filled.
         */
        override fun newArray(size: Int): Array<InterstitialAdStrategy?> {
            return arrayOfNulls<InterstitialAdStrategy>(size)
        }
    }

    /**
     * writeToParcel writes no file descriptors, so 0 is returned.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * This meets the same static-field requirement as Value.CREATOR, here for the outer class
         * that callers unparcel directly.
         */
        @JvmField
        val CREATOR = Creator()
    }
}

/*
 * Groups four SkipConfigBean settings and moves them through an Android Parcel as one unit. By
 * default all four hold the same string, and only firstSkip has its Boolean set to true.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GuideConfigBean(
    val firstSkip: SkipConfigBean = SkipConfigBean("#88C9FF", true),
    val secondSkip: SkipConfigBean = SkipConfigBean("#88C9FF", false),
    val thirdSkip: SkipConfigBean = SkipConfigBean("#88C9FF", false),
    val fourthSkip: SkipConfigBean = SkipConfigBean("#88C9FF", false),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are written, so all four beans are always present. The order here must
     * match the reading order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        firstSkip.writeToParcel(parcel, flags)
        secondSkip.writeToParcel(parcel, flags)
        thirdSkip.writeToParcel(parcel, flags)
        fourthSkip.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<GuideConfigBean> {
        /**
         * Each parcelableCreator call reads the next SkipConfigBean from the parcel in turn.
         * Reordering these arguments would swap the settings.
         */
        override fun createFromParcel(parcel: Parcel): GuideConfigBean = GuideConfigBean(
            parcelableCreator<SkipConfigBean>().createFromParcel(parcel),
            parcelableCreator<SkipConfigBean>().createFromParcel(parcel),
            parcelableCreator<SkipConfigBean>().createFromParcel(parcel),
            parcelableCreator<SkipConfigBean>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<GuideConfigBean?> = arrayOfNulls(size)
    }
}

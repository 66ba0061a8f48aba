/*
 * Carries an optional map of string pairs and writes it to a Parcel as a presence flag, then a
 * count, then alternating key and value strings. CREATOR reads them back in the same order and
 * rebuilds the map in insertion order.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcel
import android.os.Parcelable

data class LanguageConfigBean(
    var language: Map<String, String>? = null,
) : Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (language == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the entries so the reader knows how many key/value pairs to
            // read. An empty map writes 1 and then 0.
            dest.writeInt(language!!.size)
            for ((key, value) in language!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageConfigBean> {
            override fun createFromParcel(source: Parcel): LanguageConfigBean {
                val language = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // Entries are stored exactly as read, null strings included
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        val key = source.readString()
                        val value = source.readString()
                        map[key] = value
                    }
                    // The cast is unchecked, so a null key or value read from the parcel stays in
                    // the map even though the declared type is non-null.
                    @Suppress("UNCHECKED_CAST")
                    map as Map<String, String>
                }
                return LanguageConfigBean(language)
            }

            override fun newArray(size: Int): Array<LanguageConfigBean?> = arrayOfNulls(size)
        }
    }
}

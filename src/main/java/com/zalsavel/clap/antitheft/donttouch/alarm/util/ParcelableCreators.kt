/*
 * Rebuilds several app and Firebase types from a Parcel, choosing both the reader and the array
 * element type from the constructor's type code. createFromParcel and newArray use the same code
 * mapping, so the arrays match the objects produced. Each reader must consume values in exactly
 * the order they were written.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer

// One creator shared by several parcelable types, selected by type
class ParcelableCreators(private val type: Int) : Parcelable.Creator<Any> {
    /**
     * Codes 0 and 1 read an enum by name through valueOf, which throws for unknown names; 2 reads
     * seconds and then nanoseconds; any code other than 0–5 and 7 falls through to Timer, which
     * reads two longs.
     */
    override fun createFromParcel(parcel: Parcel?): Any {
        return when (type) {
            0 -> SupportedLanguage.valueOf(parcel!!.readString()!!)
            1 -> VoiceItem.valueOf(parcel!!.readString()!!)
            2 -> Timestamp(parcel!!.readLong(), parcel!!.readInt())
            3 -> {
                // Walks SafeParcel fields up to the end position returned by validateObjectHeader,
                // keeping field 2 as the Bundle and skipping all others. If field 2 is absent,
                // RemoteMessage receives null. ensureAtEnd checks that the walk stopped exactly at
                // that end.
                RemoteMessage(
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(
                        parcel!!
                    ).let { validateObjectHeader ->
                        var bundle: Bundle? = null
                        while (parcel!!.dataPosition() < validateObjectHeader) {
                            val readHeader =
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(
                                    parcel!!
                                )
                            if (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(
                                    readHeader
                                ) != 2
                            ) {
                                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(
                                    parcel!!,
                                    readHeader
                                )
                            } else {
                                bundle =
                                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createBundle(
                                        parcel!!,
                                        readHeader
                                    )
                            }
                        }
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(
                            parcel!!,
                            validateObjectHeader
                        )
                        bundle
                    }
                )
            }

            4 -> Counter(parcel!!)
            5 ->
                when (type) {
                    // Code 5 passes false as Trace's second argument.
                    5 -> Trace(parcel!!, false)
                    else -> Trace(parcel!!, true)
                }

            7 -> PerfSession(parcel!!)
            else -> Timer(parcel!!.readLong(), parcel!!.readLong())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<SupportedLanguage>(size)
            1 -> arrayOfNulls<VoiceItem>(size)
            2 -> arrayOfNulls<Timestamp>(size)
            3 -> arrayOfNulls<RemoteMessage>(size)
            4 -> arrayOfNulls<Counter>(size)
            5 -> when (type) {
                5 -> arrayOfNulls<Trace>(size)
                else -> arrayOfNulls<Trace>(size)
            }

            7 -> arrayOfNulls<PerfSession>(size)
            else -> arrayOfNulls<Timer>(size)
        } as Array<Any?>
    }
}

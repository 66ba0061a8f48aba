/*
 * Parcelable record that pairs a default id with an optional Value, whose Long days defaults to 5.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SignFinishDays(
	val id: String = "sign_finish_days_default",
	val value: Value? = null
) : Parcelable {

	@Parcelize
	data class Value(
		var days: Long = 5
	) : Parcelable
}

/*
 * Parcelable setting record that pairs a default id with an optional nested Value.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingAdvancedConfig(
	val id: String = "setting_advanced_config_default",
	val value: Value? = null
) : Parcelable {

	/**
	 * Both flags default to false, and the default window runs from 00:00 to 08:00, built from
	 * zero-padded hour and minute numbers.
	 */
	@Parcelize
	data class Value(
		var isUseingDisable: Boolean = false,
		var isTimeDisable: Boolean = false,
		var stratTime: String = "${String.format("%02d", 0)}:${String.format("%02d", 0)}",
		var endTime: String = "${String.format("%02d", 8)}:${String.format("%02d", 0)}",
	) : Parcelable
}

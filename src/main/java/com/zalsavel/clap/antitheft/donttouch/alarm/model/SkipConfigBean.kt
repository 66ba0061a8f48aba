/*
 * Parcelable bean whose textColor defaults to the hex string #88C9FF and whose show flag defaults
 * to false.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SkipConfigBean(
	var textColor : String = "#88C9FF",
	var show : Boolean = false,
) : Parcelable

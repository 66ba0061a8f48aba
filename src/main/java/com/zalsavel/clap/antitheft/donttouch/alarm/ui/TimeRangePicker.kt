/*
 * Saves a picked time as zero-padded "HH:mm" text, into "usingtime_from" when isStart is true and
 * into "usingtime_to" otherwise, then refreshes the settings screen and dismisses the picker
 * dialog.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.widget.CustomTimePickerDialog
import prefs.PreferenceUtils

class TimeRangePicker(
    private val isStart: Boolean,
    private val activity: SettingAdvancedActivity,
    private val dialog: CustomTimePickerDialog
) {

    /**
     * Example: hour 7 and minute 5 are stored as "07:05", the shape CloseAlarmReceiver parses back
     * with the "HH:mm" pattern.
     */
    fun saveTime(hour: Int, minute: Int) {
        if (isStart) {
            PreferenceUtils.put(
                String.format("%02d", hour) + ":" + String.format(
                    "%02d",
                    minute
                ), "usingtime_from"
            )
        } else {
            PreferenceUtils.put(
                String.format("%02d", hour) + ":" + String.format(
                    "%02d",
                    minute
                ), "usingtime_to"
            )
        }
        activity.refreshSettingsState()
        dialog.dismiss()
    }
}

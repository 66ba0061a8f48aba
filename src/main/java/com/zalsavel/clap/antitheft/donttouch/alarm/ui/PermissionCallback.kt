package com.zalsavel.clap.antitheft.donttouch.alarm.ui

/** The microphone answer for arming the main screen's mode; type 0 is clap, 1 the voice passcode. */
class PermissionCallback(val activity: NewMainActivity, val type: Int) {
    fun onResult(granted: Boolean) {
        if (granted) {
            activity.startSelectedMode()
        } else {
            activity.clapOpen = false
            activity.refreshModeUi()
            activity.showPermissionDialog()
        }
    }
}

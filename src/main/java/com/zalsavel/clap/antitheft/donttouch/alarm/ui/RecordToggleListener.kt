package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.Manifest
import androidx.core.content.ContextCompat
import app.ui.click.ActionCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import permission.PermissionRequester
import prefs.PreferenceUtils

class RecordToggleListener(val activity: NewMainActivity) : ActionCallback {

    /**
     * clapOpen is flipped first, so the click report and every branch below see the new state.
     */
    override fun toggleRecording() {
        activity.clapOpen = !activity.clapOpen
        val mode = if (activity.clapOpen) "_open" else "_close"
        AdReportHelper.reportClickEvent(
            activity,
            activity.pageName,
            AdReportHelper.getSceneName(activity.clapMode) + mode
        )
        if (activity.clapOpen) {
            val requestCode = activity.REQUEST_RECORD_AUDIO
            when (activity.clapMode) {
                0 -> {
                    // A non-zero result means RECORD_AUDIO is not PERMISSION_GRANTED; the request
                    // is made and the method returns before startSelectedMode, with clapOpen left
                    // true.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) != 0
                    ) {
                        activity.pendingPermissionRequest = 0
                        PermissionCallback(activity, 0).let {
                            PermissionRequester.request(
                                activity,
                                requestCode,
                                it
                            )
                        }
                        return
                    }
                }

                // Mode 3 also needs the microphone; it stores 3 as the pending request but passes
                // 1 to PermissionCallback.
                3 -> {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) != 0
                    ) {
                        activity.pendingPermissionRequest = 3
                        PermissionCallback(activity, 1).let {
                            PermissionRequester.request(
                                activity,
                                requestCode,
                                it
                            )
                        }
                        return
                    }
                }
            }
            // Reached for modes 0 and 3 once permission is held, and always for every other mode.
            activity.startSelectedMode()
        } else {
            // Services are stopped before false is stored under clap_isopen, which
            // CloseAlarmReceiver checks before launching anything.
            activity.stopAllServices()
            ClapServiceHub.stopClap()
            PreferenceUtils.put(activity.clapOpen, "clap_isopen")
            activity.refreshModeUi()
        }
    }
}

/*
 * Flips clapOpen when the arm control fires and reports a click event named after the current mode
 * with an "_open" or "_close" suffix, then arms or disarms. Arming asks for RECORD_AUDIO first in
 * modes 0 and 3 and otherwise calls startSelectedMode directly. Disarming stops the services,
 * stops the clap service, saves the now-false flag to "clap_isopen" and refreshes the mode UI.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.click.ActionCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import permission.PermissionRequester
import prefs.PreferenceUtils

class RecordToggleListener(val activity: NewMainActivity) : ActionCallback {

    override fun toggleArmed() {
        // The flag flips before the report, so the suffix describes the new state.
        activity.clapOpen = !activity.clapOpen
        val stateSuffix = if (activity.clapOpen) "_open" else "_close"
        AdReportHelper.reportClickEvent(
            activity,
            activity.pageName,
            AdReportHelper.getSceneName(activity.clapMode) + stateSuffix
        )
        if (activity.clapOpen) {
            val requestCode = activity.REQUEST_RECORD_AUDIO
            // Any mode other than 0 and 3 gets no microphone check here and falls through to
            // startSelectedMode.
            when (activity.clapMode) {
                0 -> {
                    // Without RECORD_AUDIO granted, the request is made and the method returns before
                    // startSelectedMode, with clapOpen left true.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.pendingPermissionMode = 0
                        PermissionRequester.request(
                            activity,
                            requestCode,
                            PermissionCallback(activity, 0)
                        )
                        return
                    }
                }

                // Mode 3 also needs the microphone; it stores 3 as the pending mode but passes
                // 1 to PermissionCallback.
                3 -> {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.pendingPermissionMode = 3
                        PermissionRequester.request(
                            activity,
                            requestCode,
                            PermissionCallback(activity, 1)
                        )
                        return
                    }
                }
            }
            activity.startSelectedMode()
        } else {
            activity.stopAllServices()
            ClapServiceHub.stopClap()
            // Only the disarm path writes "clap_isopen" in this class, and clapOpen is false at
            // this point.
            PreferenceUtils.put(activity.clapOpen, "clap_isopen")
            activity.refreshModeUi()
        }
    }
}

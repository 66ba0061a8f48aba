/*
 * Looks up the platform status_bar_height dimension and returns its size in pixels.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.app.Activity

object StatusBarUtils {
    fun getStatusBarHeight(activity: Activity?): Int {
        val resourceId: Int? = if (activity != null) {
            activity.resources?.getIdentifier("status_bar_height", "dimen", "android")
        } else {
            null
        }
        // A null activity or null resources gives a null resourceId, so the result is 0.
        return resourceId?.let {
            activity?.resources?.getDimensionPixelSize(it)!!
        } ?: 0
    }
}

package com.zalsavel.clap.antitheft.donttouch.alarm.util

/** Told when an app-open ad has loaded. */
interface AdLoadCallback {
    fun onAdLoaded()
}

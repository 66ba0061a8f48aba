package com.zalsavel.clap.antitheft.donttouch.alarm.ui

/** The how-to pages' settings icon. */
interface HowUsePageListener {
    fun onClickSettings()
}

package com.zalsavel.clap.antitheft.donttouch.alarm.ui

/** The main screen as the exit and permission dialogs reach it. */
class ActivityHolder(val activity: NewMainActivity)

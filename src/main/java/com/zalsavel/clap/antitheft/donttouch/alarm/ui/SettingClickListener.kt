/*
 * Wraps a SettingActivity as a public property and declares no methods itself.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

class SettingClickListener(val activity: SettingActivity)

/*
 * Holds two mutable integers, icon and name, with no checks.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class SettingItem(var icon: Int, var name: Int)

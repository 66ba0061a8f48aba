package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingAdvancedConfig

/**
 * Concrete subclass so the SettingAdvancedConfig type argument is kept past erasure at runtime.
 */
class SettingAdvancedConfigTypeToken : v6.a<SettingAdvancedConfig>()

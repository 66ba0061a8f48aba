/*
 * Gson TypeToken subclass fixing SettingAdvancedConfig as the target type for JSON parsing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingAdvancedConfig

class SettingAdvancedConfigTypeToken : TypeToken<SettingAdvancedConfig>()

package usingtime

import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingAdvancedConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SettingAdvancedConfigTypeToken

/**
 * Defaults of the quiet time window ("isopen_usingtime", "usingtime_from", "usingtime_to"), from
 * the remote "setting_advanced_config"; times are "HH:mm".
 */
object UsingTimeConfig {
    private fun value(): SettingAdvancedConfig.Value =
        AdConfigProvider.loadConfig<SettingAdvancedConfig>("setting_advanced_config", SettingAdvancedConfigTypeToken().type)?.value
            ?: SettingAdvancedConfig.Value()

    fun isTimeDisable(): Boolean = value().isTimeDisable

    fun getDefaultFrom(): String = value().stratTime

    fun getDefaultTo(): String = value().endTime
}

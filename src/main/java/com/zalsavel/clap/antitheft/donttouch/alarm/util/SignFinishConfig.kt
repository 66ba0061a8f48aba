/*
 * Reads the finish-day count once, when the object is first used, by parsing the remote config key
 * sign_finish_days with Gson.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignFinishDays
import com.google.gson.Gson
import java.lang.reflect.Type
import remoteconfig.RemoteConfig
import com.google.gson.reflect.TypeToken

object SignFinishConfig {

    val finishDays: Int
    init {
        val type: Type = object : TypeToken<SignFinishDays>() {}.type
        // Any exception or a null parse result falls back to a default SignFinishDays.
        val signFinishDays: SignFinishDays =
            try {
                val json = RemoteConfig.getInstance().getString("sign_finish_days")
                Gson().fromJson<SignFinishDays>(json, type)
            } catch (e:Exception) {
                null
            } ?: SignFinishDays()
        // A missing value object falls back to Value() defaults.
        finishDays = (signFinishDays.value ?: SignFinishDays.Value()).days.toInt()
    }
}

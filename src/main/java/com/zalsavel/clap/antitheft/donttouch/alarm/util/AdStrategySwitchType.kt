/*
 * Captures the full AdStrategySwitch type so Gson can deserialize JSON into it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdStrategySwitch

class AdStrategySwitchType : TypeToken<AdStrategySwitch>() {
}

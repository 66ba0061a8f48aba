/*
 * Captures the full InterstitialAdStrategy type so Gson can deserialize JSON into it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdStrategy

class InterstitialAdStrategyType : TypeToken<InterstitialAdStrategy>() {
}

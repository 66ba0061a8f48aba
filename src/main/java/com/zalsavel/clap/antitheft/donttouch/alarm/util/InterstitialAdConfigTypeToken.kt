/*
 * Captures InterstitialAdConfigBean as a generic type for Gson deserialization.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdConfigBean

class InterstitialAdConfigTypeToken : TypeToken<InterstitialAdConfigBean>()

/*
 * Captures InterstitialAdMaxcountBean as a generic type for Gson deserialization.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdMaxcountBean

class InterstitialAdMaxcountTypeToken : TypeToken<InterstitialAdMaxcountBean>()

/*
 * Gson TypeToken subclass fixing SplashAdConfigBean as the target type for JSON parsing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SplashAdConfigBean

class SplashAdConfigTypeToken : TypeToken<SplashAdConfigBean>()

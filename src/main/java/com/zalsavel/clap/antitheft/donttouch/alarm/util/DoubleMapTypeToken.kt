/*
 * Gson TypeToken subclass carrying the generic type HashMap<String, Double> for deserialization.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import java.util.HashMap
import com.google.gson.reflect.TypeToken

class DoubleMapTypeToken : TypeToken<HashMap<String, Double>>()

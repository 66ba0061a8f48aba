package com.zalsavel.clap.antitheft.donttouch.alarm.util

import java.util.HashMap
import v6.a

/**
 * Fixes the type argument to HashMap<String, Double> in a named subclass.
 */
class DoubleMapTypeToken : a<HashMap<String, Double>>()

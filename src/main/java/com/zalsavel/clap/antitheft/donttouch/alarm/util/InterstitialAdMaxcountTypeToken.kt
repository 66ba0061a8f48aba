package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdMaxcountBean

/**
 * Subclassing keeps InterstitialAdMaxcountBean as the superclass type argument at runtime.
 */
class InterstitialAdMaxcountTypeToken : v6.a<InterstitialAdMaxcountBean>()

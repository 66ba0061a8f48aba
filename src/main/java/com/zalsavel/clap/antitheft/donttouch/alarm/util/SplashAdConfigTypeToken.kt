package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.SplashAdConfigBean

/**
 * Concrete subclass so the SplashAdConfigBean type argument is kept past erasure at runtime.
 */
class SplashAdConfigTypeToken : v6.a<SplashAdConfigBean>()

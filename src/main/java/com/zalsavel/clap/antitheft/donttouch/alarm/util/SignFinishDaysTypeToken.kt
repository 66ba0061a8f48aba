package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignFinishDays

/**
 * Concrete subclass so the SignFinishDays type argument is kept past erasure at runtime.
 */
class SignFinishDaysTypeToken : v6.a<SignFinishDays>()

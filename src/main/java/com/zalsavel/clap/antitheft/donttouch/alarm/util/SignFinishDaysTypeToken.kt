/*
 * Gson TypeToken subclass fixing SignFinishDays as the target type for parsing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignFinishDays

class SignFinishDaysTypeToken : TypeToken<SignFinishDays>()

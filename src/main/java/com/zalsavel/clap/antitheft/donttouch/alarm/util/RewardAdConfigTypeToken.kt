/*
 * Gson TypeToken subclass fixing RewardAdConfigBean as the target type for JSON parsing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.RewardAdConfigBean

class RewardAdConfigTypeToken : TypeToken<RewardAdConfigBean>()

/*
 * Subclassing TypeToken captures GuideConfigBean as a Gson Type for
 * AdConfigProvider.getGuideConfig.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.GuideConfigBean

class GuideConfigTypeToken : TypeToken<GuideConfigBean>()

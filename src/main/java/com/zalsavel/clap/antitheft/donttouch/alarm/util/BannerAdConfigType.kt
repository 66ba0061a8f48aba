/*
 * Captures the full BannerAdConfigBean type so Gson can deserialize JSON into it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.google.gson.reflect.TypeToken
import com.zalsavel.clap.antitheft.donttouch.alarm.model.BannerAdConfigBean

class BannerAdConfigType : TypeToken<BannerAdConfigBean>() {
}

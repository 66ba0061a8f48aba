package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.BannerAdConfigBean

class BannerAdConfigType : v6.a<BannerAdConfigBean>() {
}

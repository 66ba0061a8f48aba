package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdStrategy

class InterstitialAdStrategyType : v6.a<InterstitialAdStrategy>() {
}

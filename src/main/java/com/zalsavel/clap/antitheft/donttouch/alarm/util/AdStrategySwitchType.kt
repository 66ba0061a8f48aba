package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdStrategySwitch

class AdStrategySwitchType : v6.a<AdStrategySwitch>() {
}

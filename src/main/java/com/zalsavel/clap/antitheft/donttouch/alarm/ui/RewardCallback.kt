package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.WidgetTag

/** The sound a reward ad unlocks; mode 0 is NewMainActivity, 1 SoundChooseActivity. */
class RewardCallback(val activity: BaseActivty, val voiceItem: VoiceItem, val mode: Int) : WidgetTag

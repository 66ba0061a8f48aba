/*
 * Implements SoundChooseCallback by holding the SoundChooseActivity it serves.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import clicks.SoundChooseCallback

class AdapterItemListener(val activity: SoundChooseActivity) : SoundChooseCallback

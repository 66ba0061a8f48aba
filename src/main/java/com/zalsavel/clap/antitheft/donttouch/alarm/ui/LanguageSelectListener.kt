/*
 * Wraps a VoiceSelectActivity reference and declares nothing else.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

class LanguageSelectListener(val activity: VoiceSelectActivity)

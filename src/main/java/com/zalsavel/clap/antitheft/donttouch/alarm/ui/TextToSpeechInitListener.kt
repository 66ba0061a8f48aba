package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.speech.tts.TextToSpeech
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper

/**
 * Use 0 for VoiceCreateActivity. Any other `which` casts to VoiceTextActivity.
 */
class TextToSpeechInitListener(
    private val activity: BaseActivty,
    private val which: Int
) : TextToSpeech.OnInitListener {
    override fun onInit(i: Int) {
        when(which){
            0->{
                //VoiceCreateActivity
                val t=activity as VoiceCreateActivity
                // An init status of 0 is TextToSpeech.SUCCESS. A failed init falls through to the
                // message below.
                if(i==0){
                    // This `i` shadows the init status and holds the availability result for the
                    // system locale.
                    val i=t.textToSpeech.isLanguageAvailable(AppConfigHelper.getSystemLocale())
                    // Only the three "available" results set the language. Missing data or an
                    // unsupported locale falls through.
                    if (i == TextToSpeech.LANG_AVAILABLE ||
                        i == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        i == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        t.textToSpeech.language = AppConfigHelper.getSystemLocale()
                        return
                    }
                }
                // Shown when init failed or the system locale cannot be used.
                ToastUtils.showShort(R.string.the_current_voice_broadcasting)
            }
            else->{
                //VoiceTextActivity
                val t=activity as VoiceTextActivity
                if(i==0){
                    val i=t.textToSpeech.isLanguageAvailable(AppConfigHelper.getSystemLocale())
                    if (i == TextToSpeech.LANG_AVAILABLE ||
                        i == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        i == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        t.textToSpeech.language = AppConfigHelper.getSystemLocale()
                        return
                    }
                }
                ToastUtils.showShort(R.string.the_current_voice_broadcasting)
            }
        }
    }

}

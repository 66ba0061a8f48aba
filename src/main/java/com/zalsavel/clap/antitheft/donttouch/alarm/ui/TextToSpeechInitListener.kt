/*
 * Runs when a TextToSpeech engine finishes initialising. If the system locale is supported, it
 * becomes the engine's language; if not, or if init failed, a short toast is shown. which 0
 * handles VoiceCreateActivity and any other value handles VoiceTextActivity, each through its own
 * textToSpeech field in the same way.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.speech.tts.TextToSpeech
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper

class TextToSpeechInitListener(
    private val activity: BaseActivty,
    private val which: Int
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        when(which){
            0->{
                //VoiceCreateActivity
                val createActivity=activity as VoiceCreateActivity
                // A failed init falls through to the message below.
                if(status==TextToSpeech.SUCCESS){
                    // Any of the three available results counts as supported. LANG_MISSING_DATA
                    // and LANG_NOT_SUPPORTED fall through to the toast.
                    val availability=createActivity.textToSpeech.isLanguageAvailable(AppConfigHelper.getSystemLocale())
                    if (availability == TextToSpeech.LANG_AVAILABLE ||
                        availability == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        availability == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        createActivity.textToSpeech.language = AppConfigHelper.getSystemLocale()
                        // Returning here skips the toast, so the toast appears only on failure.
                        return
                    }
                }
                // Shown both when init fails and when the locale is unsupported.
                ToastUtils.showShort(R.string.the_current_voice_broadcasting)
            }
            else->{
                //VoiceTextActivity
                val textActivity=activity as VoiceTextActivity
                // Same check as which 0, on VoiceTextActivity's engine.
                if(status==TextToSpeech.SUCCESS){
                    val availability=textActivity.textToSpeech.isLanguageAvailable(AppConfigHelper.getSystemLocale())
                    if (availability == TextToSpeech.LANG_AVAILABLE ||
                        availability == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        availability == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        textActivity.textToSpeech.language = AppConfigHelper.getSystemLocale()
                        return
                    }
                }
                // Reached after a failed init or an unsupported locale, as in which 0.
                ToastUtils.showShort(R.string.the_current_voice_broadcasting)
            }
        }
    }

}

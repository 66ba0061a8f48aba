/*
 * Handles speech results in one of two modes chosen by type. Mode 0 needs a
 * KeywordListeningService context and checks the text against the stored voice passcode. Any other
 * mode needs a VoiceCreateActivity and writes the text into its input field. Both modes strip all
 * whitespace first.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceCreateActivity
import app.cyrelio.core.DispatchRunnable
import prefs.PreferenceUtils
import tts.TtsListener
import speech.TtsManager

class VoiceResultHandler(contextWrapper: ContextWrapper, type: Int) : TtsListener {

    @JvmField
    val context: ContextWrapper = contextWrapper
    @JvmField
    val type: Int = type

    override fun onResult(result: String) {
        when(this.type){
            0 -> {
                val passCode = PreferenceUtils.get("","voice_passcode")
                val spoken = result.replace("\\s".toRegex(), "")
                // Both sides lose whitespace and compare ignoring case, so "Open Door" matches a
                // stored "opendoor"; an empty result or passcode never matches.
                if (!TextUtils.isEmpty(spoken) && !TextUtils.isEmpty(passCode) && spoken.equals(other = passCode?.replace("\\s".toRegex(), ""), ignoreCase = true)) {
                    val curTime = System.currentTimeMillis()
                    val service = context as KeywordListeningService
                    val duration = curTime - service.lastEventTime
                    // With lastEventTime 10000 and now 11500 the gap is 1500, so nothing is sent
                    // and lastEventTime is left unchanged.
                    if(duration > 2000) {
                        val isOpenClose = PreferenceUtils.get(false,"is_open_close_activity")
                        // When the flag is true, the match is dropped without updating
                        // lastEventTime.
                        if (!isOpenClose) {
                            service.lastEventTime = curTime
                            service.sendBroadcast(Intent(KeywordListeningService.ACTION_KEYWORD).setPackage(service.packageName))
                        }
                    }
                    return
                } else {
                    // On a mismatch, speech output is stopped before DispatchRunnable(service, 13)
                    // is posted on the service's handler 100 ms later.
                    TtsManager.getInstance().speaker.textToSpeech?.stop()
                    val service = context as KeywordListeningService
                    service.handler.postDelayed(DispatchRunnable(service, 13), 100)
                }
            }
            else -> {
                val spoken = result.replace("\\s".toRegex(), "")
                // Either way the animation is hidden; an empty result clears the field.
                if (!TextUtils.isEmpty(spoken)) {
                    (context as VoiceCreateActivity).textInput.setText(spoken)
                    (context as VoiceCreateActivity).voiceAnimation.setVisibility(View.GONE)
                } else {
                    (context as VoiceCreateActivity).textInput.setText(null)
                    (context as VoiceCreateActivity).voiceAnimation.setVisibility(View.GONE)
                }
            }
        }
    }
}

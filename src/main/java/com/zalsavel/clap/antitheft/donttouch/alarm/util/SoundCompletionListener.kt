/*
 * Handles the end of playback for SoundPlayer: it posts a SoundEvent, releases the finished
 * MediaPlayer and clears the owner's reference. Both variant branches do the same thing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.media.MediaPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundEvent

class SoundCompletionListener(val owner: SoundPlayer, val variant: Int) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        when (variant) {
            0 -> {
                // 通知播放完成，然后释放播放器
                EventBus.post(SoundEvent())
                // owner.mediaPlayer is cleared right after release, so the owner no longer holds a
                // released player.
                mp.release()
                owner.mediaPlayer = null
            }
            else -> {
                // 通知播放完成，然后释放播放器
                EventBus.post(SoundEvent())
                mp.release()
                owner.mediaPlayer = null
            }
        }
    }
}

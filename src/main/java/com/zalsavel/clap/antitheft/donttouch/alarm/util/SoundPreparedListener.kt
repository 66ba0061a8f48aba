/*
 * Starts a SoundPlayer's MediaPlayer once it is prepared, after setting looping and applying the
 * owner's volume; the variant branches are identical.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.media.MediaPlayer

class SoundPreparedListener(
    val loop: Boolean,
    val owner: SoundPlayer,
    val player: MediaPlayer,
    val variant: Int,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (variant) {
            0 -> {
                // Looping is set before start(), so a looping sound repeats from its first play.
                mp.isLooping = loop
                owner.applyVolume()
                mp.start()
            }
            else -> {
                mp.isLooping = loop
                owner.applyVolume()
                mp.start()
            }
        }
    }
}

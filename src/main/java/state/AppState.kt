package state

import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

/**
 * Where the user came from: the tag of the interstitial last shown on the way, e.g.
 * "Interstitial_NewMainActivity_Sound". A screen reached through that ad skips its own and clears it.
 */
object AppState {
    var entrySource: String
        get() = InterstitialAdManager.showTag
        set(value) {
            InterstitialAdManager.showTag = value
        }
}

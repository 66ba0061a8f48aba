/*
 * Checks the rules that the screens rely on, with no screen built. These are the PreferenceUtils
 * round trips, the check-in streak from stored dates, and AppConfigHelper's gates on showing ads.
 * It also checks the interstitial show stamp, the sound preview's end event, and the timer that
 * stops a ringing alarm. The media tests set ShadowMediaPlayer's durations themselves, and they
 * advance the main looper to make the player's posted work run.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.app.Activity
import android.os.Looper
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdStrategy
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdPlacementResolver
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import prefs.PreferenceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The rules the screens rest on: the store, the ad gates, the check-in streak, the sound preview. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    /**
     * Today minus n calendar days as yyyy-MM-dd, with an English locale so the digits do not
     * depend on the device. For example, n = 1 gives yesterday's date.
     */
    private fun daysAgo(n: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -n)
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.time)
    }

    @Test
    fun storeHandsBackWhatWasWritten() {
        PreferenceUtils.put(5L, "ad_open_time")
        PreferenceUtils.put(3, "clap_model")
        PreferenceUtils.put(true, "clap_isopen")
        PreferenceUtils.put("siren", "sound_select")
        // The value is read back as Number because get only casts; the 5L that was written comes
        // back as a Long.
        assertEquals(5L, PreferenceUtils.get<Number>(0, "ad_open_time"))
        assertEquals(3, PreferenceUtils.get(0, "clap_model"))
        assertTrue(PreferenceUtils.get(false, "clap_isopen"))
        assertEquals("siren", PreferenceUtils.get("bird", "sound_select"))
        assertEquals("bird", PreferenceUtils.get("bird", "never_written"))
        // Putting null removes the key, so the next read returns the default again.
        PreferenceUtils.put(null, "sound_select")
        assertEquals("bird", PreferenceUtils.get("bird", "sound_select"))
    }

    @Test
    fun checkInStreakStopsAtTheFirstMissingDay() {
        // Three days in a row ending today give 3.
        assertEquals(3, AppConfigHelper.countSignStreak(listOf(daysAgo(2), daysAgo(1), daysAgo(0))))
        // The gap before yesterday stops the count: the dates 5 days ago, yesterday and today give
        // 2.
        assertEquals(2, AppConfigHelper.countSignStreak(listOf(daysAgo(5), daysAgo(1), daysAgo(0))))
        // Not signed today: the streak up to yesterday still counts.
        assertEquals(2, AppConfigHelper.countSignStreak(listOf(daysAgo(2), daysAgo(1))))
        // A single date that is neither today nor yesterday gives 0.
        assertEquals(0, AppConfigHelper.countSignStreak(listOf(daysAgo(3))))
    }

    @Test
    fun adsStopOnceAdFreeIsEarnedAndAfterTooManyClicks() {
        // show is left at its default, which lets the ad show below.
        val bean = AdConfigBean("unit")
        // The strategy switch is on by default, so the placement keeps its own unit.
        val home = AdPlacementResolver.resolveAdPlacement(AdConfigBean("home_unit"), InterstitialAdStrategy.Value().home, "home")
        assertEquals("home_unit", home.placementId)
        assertTrue(AppConfigHelper.shouldShowAd(bean, "Banner_"))
        assertFalse(AppConfigHelper.shouldShowAd(bean.copy(show = false), "Banner_"))

        // A limit of 2 clicks within 60 s for the Banner_ prefix.
        PreferenceUtils.put(2L, "ad_max_click")
        PreferenceUtils.put(60_000L, "Banner_ad_interval_time")
        AppConfigHelper.addAdTimestamp("Banner_")
        // One stamp is under the limit of 2.
        assertFalse(AppConfigHelper.isAdInCooldown("Banner_"))
        AppConfigHelper.addAdTimestamp("Banner_")
        // A second stamp within 60 s reaches the limit.
        assertTrue(AppConfigHelper.isAdInCooldown("Banner_"))
        assertFalse(AppConfigHelper.shouldShowAd(bean, "Banner_"))
        // Native_ keeps its own count, so a banner cooldown does not block it.
        assertTrue(AppConfigHelper.shouldShowAd(bean, "Native_"))

        // A finished check-in turns ads off for every prefix.
        PreferenceUtils.put(true, "sign_has_finish")
        assertTrue(AppConfigHelper.isSignFinished())
        assertFalse(AppConfigHelper.shouldShowAd(bean, "Native_"))
    }

    @Test
    fun interstitialShowTimeIsStampedOnlyWhenAnAdIsThere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no ad loaded, showing does nothing, and the stored time stays at the default of 0.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.showInterstitial(activity, "home")
        assertEquals(0L, PreferenceUtils.get(0L, "ad_interstitial_time"))
    }

    @Test
    fun previewPlaysTheSoundAndReportsItsEnd() {
        val ended = ArrayList<SoundEvent>()
        EventBus.observe(SoundEvent::class.java).subscribe { ended.add(it) }
        // A 600 ms sound, so that moving to position 600 is the end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val player = SoundPlayer.getInstance()
        player.play(1, "bird", "bird.mp3", false)
        shadowOf(Looper.getMainLooper()).idle()
        val mediaPlayer = player.mediaPlayer!!
        assertTrue(mediaPlayer.isPlaying)
        // Moving to the end lets the completion run when the looper idles. The result is one
        // SoundEvent, and the player is released (mediaPlayer is null).
        shadowOf(mediaPlayer).setCurrentPosition(600)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(1, ended.size)
        assertNull(player.mediaPlayer)
    }

    @Test
    fun aTimedAlarmSoundDoesNotCutTheNextSound() {
        // A 60 s sound, so it cannot end by itself within the 25 s run below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        val player = SoundPlayer.getInstance()
        // Ring time 2 stops the alarm after 20 s; the preview started after it has no timer.
        player.play(2, "bird", "bird.mp3", true)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        player.play(1, "bird", "bird.mp3", false)
        // 25 s passes the 20 s mark set by the first play; the preview still playing shows that
        // the timer did not stop it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(25))
        assertTrue(player.mediaPlayer!!.isPlaying)
        // SoundPlayer is a shared instance, so it is released here and not left playing into the
        // next test.
        player.release()
    }
}

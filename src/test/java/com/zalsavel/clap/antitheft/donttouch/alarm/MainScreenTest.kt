/*
 * Exercises the main screen after a first launch: the notification permission and the ongoing
 * notification, switching and arming modes, a refused microphone, and the sound grid's cells. It
 * also covers the rating and exit dialogs on back, the app-open ad when returning from the
 * background, and the how-to-use pager. openMain resets the static ad and click state, grants the
 * notification permission, builds the screen, and lays out the sound grid so that cell() can find
 * its view holders.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.AppVersionCache
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapDetectionService
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.HowUseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SoundChooseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.ExitDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.PermissionDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RatingDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RewardDialog
import com.google.android.gms.ads.AdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceUtils
import java.time.Duration

/**
 * Each test starts from the screen and grid that openMain builds, unless it builds its own screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var main: NewMainActivity
    private lateinit var grid: RecyclerView

    @Before
    fun openMain() {
        // InterstitialAdManager is static; clearing the ad and both flags keeps an earlier test's
        // ad state from changing what a tap does here.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.loaded = false
        InterstitialAdManager.loading = false
        // The fast-click window is static: a tap in an earlier test must not drop this test's first.
        AppVersionCache.lastClickTime = 0L
        // Granted already, as after the first launch; the first ask has a test of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        idle()
        // Measuring unspecified, then laying out at 1080 by 6000, makes the RecyclerView bind its
        // first cells. Without a layout, findViewHolderForAdapterPosition returns null.
        grid = main.findViewById(R.id.rc_sound)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 6000)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The !! fails if that position was not laid out.
     */
    private fun cell(position: Int): View = grid.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Cell 0's icon is the arm toggle.
     */
    private fun armButton() = cell(0).findViewById<View>(R.id.iv_icon)

    @Test
    fun theNotificationGrantIsAskedOnceAndPostsTheStatusNotification() {
        val app = RuntimeEnvironment.getApplication()
        // Denied, as on a first launch, so this screen asks.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val first = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        val asked = shadowOf(first).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        val again = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // A second screen does not ask again; the first ask was remembered.
        assertNull(shadowOf(again).lastRequestedPermission)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Answering with a grant posts notification 100. It is checked to be ongoing, and its four
        // remote buttons each have a click set.
        first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val status = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        assertTrue(status.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The RemoteViews are inflated into a throwaway FrameLayout so that their views can be
        // checked.
        val buttons = status.contentView.apply(app, FrameLayout(app))
        for (id in listOf(R.id.rl_remote_find, R.id.rl_remote_touch, R.id.rl_remote_pocket, R.id.rl_remote_passcode)) {
            assertTrue(buttons.findViewById<View>(id).hasOnClickListeners())
        }
    }

    @Test
    fun switchingTheModeStoresAndShowsIt() {
        // Child 2 of the indicator is mode 2. It is both stored and held by the screen.
        main.findViewById<LinearLayout>(R.id.magic_indicator).getChildAt(2).performClick()
        idle()
        assertEquals(2, PreferenceUtils.get(0, "clap_model"))
        assertEquals(2, main.clapMode)
    }

    @Test
    fun armingStartsTheModesServiceAndDisarmingStopsIt() {
        // Granted first, so arming needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        armButton().performClick()
        idle()
        assertTrue(PreferenceUtils.get(false, "clap_isopen"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The mode was never switched, so the default mode starts ClapDetectionService.
        assertEquals(ClapDetectionService::class.java.name, app.nextStartedService.component!!.className)

        // A second tap disarms and stops the same service.
        armButton().performClick()
        idle()
        assertFalse(PreferenceUtils.get(true, "clap_isopen"))
        val stopped = generateSequence { app.nextStoppedService }.map { it.component!!.className }.toList()
        assertTrue(ClapDetectionService::class.java.name in stopped)
    }

    @Test
    fun aRefusedMicrophoneLeavesTheModeOffAndExplains() {
        // Without the microphone grant, the tap asks for RECORD_AUDIO.
        armButton().performClick()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        // The denial leaves the mode off and shows PermissionDialog.
        main.onRequestPermissionsResult(main.REQUEST_RECORD_AUDIO, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertFalse(main.clapOpen)
        assertTrue(main.supportFragmentManager.fragments.any { it is PermissionDialog })
    }

    @Test
    fun aSoundCellOpensTheSoundScreenOnceForAQuickDoubleTap() {
        // Cell 2 is the first sound: bird, which needs no ad.
        val bird = cell(2).findViewById<View>(R.id.ll_item_sound)
        // Two taps with no time between them fall inside the fast-click window, so exactly one
        // screen starts; the null check below confirms this.
        bird.performClick()
        bird.performClick()
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SoundChooseActivity::class.java.name, started.component!!.className)
        assertEquals("bird", started.getStringExtra("select_code"))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aLockedSoundOpensAfterTheRewardAd() {
        // Cell 3 is the siren, unlocked by a reward ad.
        cell(3).findViewById<View>(R.id.ll_item_sound).performClick()
        idle()
        // Exactly one RewardDialog is shown; confirming it leads to the sound screen with siren
        // selected.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<RewardDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SoundChooseActivity::class.java.name, started.component!!.className)
        assertEquals("siren", started.getStringExtra("select_code"))
    }

    @Test
    fun backAsksForARatingOnceADayThenOffersToExit() {
        // The first back shows the rating dialog; closing it and pressing back again shows the
        // exit dialog instead.
        main.onBackPressed()
        idle()
        val rating = main.supportFragmentManager.fragments.filterIsInstance<RatingDialog>().single()
        rating.requireView().findViewById<View>(R.id.tv_close).performClick()
        idle()
        main.onBackPressed()
        idle()
        val exit = main.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        // Confirming exit finishes the main screen.
        exit.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(main.isFinishing)
    }

    /** A main screen sent to the background and brought back. */
    private fun broughtBack() = Robolectric.buildActivity(NewMainActivity::class.java).setup().also {
        idle()
        // Pausing and stopping, then restarting, starting and resuming, is the return from the
        // background.
        it.pause().stop()
        it.restart().start().resume()
    }

    @Test
    fun comingBackFromTheBackgroundShowsAnAppOpenAd() {
        val controller = broughtBack()
        idle()
        // The open-ad time is stamped, and the loading overlay is hidden again.
        assertTrue(PreferenceUtils.get(0L, "ad_open_time") > 0L)
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.ll_ad_layout).visibility)
    }

    @Test
    fun anAppOpenAdThatFailsToShowIsDroppedAndItsWaitEnds() {
        val back = broughtBack().get()
        // Up to the show call, which the ads service then answers with a failure.
        repeat(20) { if (!back.openAdLoading) shadowOf(Looper.getMainLooper()).runOneTask() }
        // The ads service's failure is delivered by calling the callback directly. Afterwards the
        // ad is dropped and the overlay is hidden.
        back.adMobOpenUtils.appOpenAd!!.fullScreenContentCallback!!
            .onAdFailedToShowFullScreenContent(AdError(0, "not shown", "test"))
        assertNull(back.adMobOpenUtils.appOpenAd)
        assertEquals(View.GONE, back.findViewById<View>(R.id.ll_ad_layout).visibility)
    }

    @Test
    fun anAppOpenAdArrivingAfterTheScreenClosedLeavesTheNextLoadFree() {
        // A load is started and the screen is finished before it arrives. Once idle, loading is
        // false, so a later load is not blocked.
        main.adMobOpenUtils.load(main, AdConfigProvider.splashValue.back, main.pageName, false)
        main.finish()
        idle()
        assertFalse(main.adMobOpenUtils.loading)
    }

    @Test
    fun howToUseOpensOnTheAskedPage() {
        // "intent_param_mode" 3 opens the pager at page 3.
        val intent = Intent().putExtra("intent_param_mode", 3)
        val howUse = Robolectric.buildActivity(HowUseActivity::class.java, intent).setup().get()
        assertEquals(3, howUse.viewPager.currentItem)
    }
}

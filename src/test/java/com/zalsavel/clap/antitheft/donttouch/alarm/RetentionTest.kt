/*
 * Robolectric tests for the remove-ads purchase, the daily check-in, the uninstall shortcut path,
 * the daily reminder cap and the status-bar pending intents. Each test builds real activities with
 * Robolectric, clicks their views and advances the paused main looper with idle(). It then checks
 * shadow-recorded started intents, notifications or stored values. State is shared through
 * PreferenceUtils, the "remote_config" SharedPreferences file and static fields on
 * InterstitialAdManager and BillingClient. These fields outlive a single test, so setUp clears the
 * ad fields before each test and tearDown calls the billing test hook after each one.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.notification.LocalNotificationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SubscriptionActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.UninstallDetailActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.UninstallNoteActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SignAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.DateUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NotificationScheduler
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NotificationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceUtils
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** Remove-ads purchase, daily check-in, the uninstall note, reminders and the status bar. */
@RunWith(RobolectricTestRunner::class)
class RetentionTest {
    /**
     * Read on every access rather than cached, because Robolectric creates a new Application for
     * each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // These static fields survive from one test to the next in the same JVM, so any ad, or any
        // load still in flight, that an earlier test left behind is cleared here first.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.loading = false
        InterstitialAdManager.loaded = false
    }

    /**
     * Runs after every test, pass or fail. It is the counterpart on BillingClient of
     * recordPurchaseForTest, which the purchase test calls.
     */
    @After
    fun tearDown() = BillingClient.clearPurchasesForTest()

    /**
     * Advances the paused main looper's clock by two seconds, running every posted or delayed task
     * due in that span, so work that a screen queues during setup or a click has finished before
     * the assertions read the result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun onlyARecordedPurchaseRemovesTheAds() {
        // With no purchase recorded, tapping pay leaves the screen on its not-subscribed layout,
        // and shouldShowAd still allows a banner.
        val unpaid = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        unpaid.tvSubscriptionPay.performClick()
        idle()
        assertEquals(View.VISIBLE, unpaid.llNoSubscription.visibility)
        assertTrue(AppConfigHelper.shouldShowAd(AdConfigBean("unit"), "Banner_"))

        // The purchase is recorded before the second screen is built, so that screen sees it
        // during setup and switches to the subscribed layout, while shouldShowAd now refuses the
        // same banner config.
        BillingClient.recordPurchaseForTest("findphone_01")
        val paid = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, paid.llHasSubscription.visibility)
        assertEquals(View.GONE, paid.llNoSubscription.visibility)
        assertFalse(AppConfigHelper.shouldShowAd(AdConfigBean("unit"), "Banner_"))
    }

    /**
     * Formats the calendar date n days back as yyyy-MM-dd in an English locale, so the digits stay
     * ASCII whatever the default locale is. Calendar.add rolls across month and year ends, so
     * daysAgo(1) on the first of a month gives the last day of the previous month.
     */
    private fun daysAgo(n: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -n)
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.time)
    }

    /**
     * Measuring with 0, 0 (an UNSPECIFIED spec) and laying out into a 1080 by 8000 box makes the
     * RecyclerView bind its view holders. Without a layout pass, findViewHolderForAdapterPosition
     * returns null.
     */
    private fun list(view: RecyclerView): RecyclerView = view.apply { measure(0, 0); layout(0, 0, 1080, 8000) }

    /** With the remote flag set, opens Settings from the main screen and taps today's check-in cell [times] times. */
    private fun checkIn(times: Int = 1) {
        // commit() writes synchronously, so the flag is already stored when NewMainActivity and
        // SettingActivity read the remote config during setup.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean("always_show_sign", true).commit()
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_setting).performClick()
        // Settings is built from the intent that the main screen actually started, so it receives
        // whatever extras the main screen sends.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The check-in strip sits in the header row at adapter position 0, and the assertion
        // requires it to be visible once the flag is set.
        val header = list(settings.findViewById(R.id.rv_setting)).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.ll_setting_sign).visibility)
        val days = list(header.findViewById(R.id.rl_setting_sign))
        // Today's cell is the first adapter item whose type is 1, and its position is looked up
        // once before the taps.
        val today = (days.adapter as SignAdapter).items.indexOfFirst { it.type == 1 }
        // The inner list is laid out again before each tap, because a tap can change the adapter
        // data and rebind the holders.
        repeat(times) { list(days).findViewHolderForAdapterPosition(today)!!.itemView.findViewById<View>(R.id.ll_item_sign_bg).performClick() }
    }

    @Test
    fun checkingInCountsOnceADayAndAGapStartsAgain() {
        // Seeds check-ins four and three days ago, which leaves yesterday and the day before
        // empty.
        PreferenceUtils.put(listOf(daysAgo(4), daysAgo(3)).joinToString(","), "sign_list")
        // Two taps on the same day must add only one entry: the two seeded days plus today make 3.
        // Because of the gap, the streak counted over the list is just today, so the check-in is
        // not finished.
        checkIn(times = 2)
        val signed = PreferenceUtils.get("", "sign_list").split(",")
        assertEquals(3, signed.size)
        assertEquals(1, AppConfigHelper.countSignStreak(signed))
        assertFalse(AppConfigHelper.isSignFinished())

        // This time the seeded days run without a break from four days ago to yesterday, so
        // today's check-in extends the run, and isSignFinished turns true.
        PreferenceUtils.put((4 downTo 1).map { daysAgo(it) }.joinToString(","), "sign_list")
        checkIn()
        assertTrue(AppConfigHelper.isSignFinished())
    }

    @Test
    fun theUninstallShortcutLeadsThroughTheNoteToTheAppDetails() {
        // single() requires exactly one dynamic shortcut to be registered by the time the
        // application exists. Its intent is the one the launcher would send to the splash.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        // A stored language and guide_shown mark the first-run steps as done, so the splash can
        // act on the shortcut's intent instead of opening the language picker or the guide.
        PreferenceUtils.put("en", "language_code")
        PreferenceUtils.put(true, "guide_shown")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shortcut.intent).setup().get()
        idle()
        assertEquals(UninstallNoteActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Each step is built as a fresh activity rather than from the intent that the previous
        // step started; only the class that was started is checked.
        val note = Robolectric.buildActivity(UninstallNoteActivity::class.java).setup().get()
        note.findViewById<View>(R.id.tv_uninstall_note_continue).performClick()
        idle()
        assertEquals(UninstallDetailActivity::class.java.name, shadowOf(note).nextStartedActivity.component!!.className)

        val detail = Robolectric.buildActivity(UninstallDetailActivity::class.java).setup().get()
        // The reasons list needs a measure and layout pass before the third row (position 2) has a
        // view holder to click.
        val reasons = detail.findViewById<RecyclerView>(R.id.rv_uninstall)
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1080, 2000)
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ll_item_uninstall).performClick()
        // After a reason is chosen, the continue button leaves for the system's
        // application-details settings screen.
        detail.findViewById<View>(R.id.tv_uninstall_detail).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).nextStartedActivity.action)
    }

    @Test
    fun remindersStopAtTheDaysCap() {
        // Granted so that posting a reminder does not depend on the notification runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The counter key starts with today's formatted day, so each calendar day counts under a
        // key of its own and a new day starts unset.
        val key = DateUtils.formatDay(System.currentTimeMillis()) + "notify_count"
        // A stored count of 1 already blocks posting: nothing appears on global_channel.
        PreferenceUtils.put(1, key)
        NotificationScheduler(app).postPushNotification()
        assertEquals(0, notifications.allNotifications.count { it.channelId == "global_channel" })

        // Below the cap, and 20 minutes after the last try, one reminder goes out in the day hours.
        PreferenceUtils.put(0, key)
        // A last push time of 0 lies far more than 20 minutes in the past, so only the hour of day
        // can still stop the reminder.
        PreferenceUtils.put(0L, "last_push_time")
        NotificationScheduler(app).postPushNotification()
        // The hour window 7..23 includes both ends, so only a run between midnight and 06:59
        // expects no reminder. The expected notification count and the counter both follow the
        // wall clock at test time.
        val daytime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 7..23
        assertEquals(if (daytime) 1 else 0, notifications.allNotifications.count { it.channelId == "global_channel" })
        // A posted reminder raises today's counter from 0 to 1, which is the value that blocked
        // posting in the first half of the test.
        assertEquals(if (daytime) 1 else 0, PreferenceUtils.get(0, key))
    }

    @Test
    fun notificationButtonsOpenTheScreenTheyName() {
        PreferenceUtils.put("en", "language_code")
        PreferenceUtils.put(true, "guide_shown")
        // savedIntent is the intent the status-bar button would fire. Feeding it to the splash
        // follows the same path a tap would.
        val pocket = shadowOf(NotificationUtils.buildPendingIntent(app, 2)).savedIntent
        val splash = Robolectric.buildActivity(SplashActivity::class.java, pocket).setup().get()
        idle()
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, main.component!!.className)
        // Starting the main screen with the forwarded intent makes it store mode 2 as clap_model.
        Robolectric.buildActivity(NewMainActivity::class.java, main).setup()
        assertEquals(2, PreferenceUtils.get(0, "clap_model"))

        // A reminder of type 3 opens the main screen with intent_param_mode 3 when its background
        // is tapped, so the reminder type and the page mode match.
        val reminder = Robolectric.buildActivity(LocalNotificationActivity::class.java, Intent().putExtra("reminder_type", 3)).setup().get()
        reminder.findViewById<View>(R.id.notification_background).performClick()
        val opened = shadowOf(reminder).nextStartedActivity
        assertEquals(NewMainActivity::class.java.name, opened.component!!.className)
        assertEquals(3, opened.getIntExtra("intent_param_mode", -1))
    }

    /**
     * Android treats two PendingIntents with the same request code and intents equal apart from
     * extras as one token, so a clash would give two buttons the same page. Each round builds all
     * four buttons, for pages 0 to 3, and checks that each one still carries its own mode.
     */
    @Test
    fun eachStatusBarButtonKeepsItsOwnPage() {
        // Random request codes matched in under one call in a hundred; a thousand calls all but
        // certainly meet one.
        repeat(1000) {
            val buttons = (0..3).map { NotificationUtils.buildPendingIntent(app, it) }
            buttons.forEachIndexed { page, button ->
                assertEquals(page, shadowOf(button).savedIntent.getIntExtra("intent_param_mode", -1))
            }
        }
    }
}

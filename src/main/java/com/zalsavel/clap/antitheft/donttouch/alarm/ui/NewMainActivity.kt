/*
 * Keeps clapMode (the chosen mode) and clapOpen (armed) in step with the clap_model and
 * clap_isopen preferences. switchMode disarms before it changes the mode. startSelectedMode arms
 * and posts a MainActivityTask for the mode, except don't touch and pocket, which run the
 * countdown first; disarm stops all four services. Each service signals through an in-app
 * broadcast that a CloseAlarmReceiver registered in initData receives, and a stopped alarm is
 * picked up in onStart or through ServiceEvent. Clicks parked in pendingAction run when an
 * interstitial or reward ad closes or fails.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.ClickHandler
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.ServiceEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ChargingMonitorService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapDetectionService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.KeywordListeningService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.PocketService
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SoundAdapter
import com.google.android.gms.ads.AdError
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdEventListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdMobOpenUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdLoadCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.util.CallbackListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.DateUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NotificationUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.RewardedAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.ExitDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.PermissionDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RatingDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RewardDialog
import prefs.PreferenceUtils

/**
 * The main screen: the five protection modes as tabs, the header that arms and disarms the chosen
 * mode, and the grid of alarm sounds. Modes: 0 clap, 1 don't touch, 2 pocket, 3 voice passcode,
 * 4 charger.
 */
class NewMainActivity : BaseActivty(), CallbackListener, AdEventListener {
    /**
     * 1001 is checked both in onRequestPermissionsResult and, for a return from the settings page,
     * in onActivityResult. 1002 only leads to the status notification once the Android 13 grant is
     * given.
     */
    val REQUEST_RECORD_AUDIO = 1001
    val REQUEST_NOTIFICATIONS = 1002

    /**
     * startSelectedMode, disarm and switchMode write these back to preferences, so services and
     * other screens read the same state.
     */
    var clapOpen = false
    var clapMode = 0

    /** What to do once an interstitial closes: 0 switch mode, 1 open a sound, 2 how to use, 3 passcode. */
    var pendingAction = -1
    /**
     * These are the arguments runPendingAction uses: pendingMode for action 0 and selectedCode for
     * action 1.
     */
    var pendingMode = 0
    var selectedCode = ""

    /** The mode whose microphone grant is awaited (0 clap, 3 passcode). */
    var pendingPermissionMode = -1
    /**
     * Receives the outcome of the 1001 runtime request from onRequestPermissionsResult.
     */
    var permissionCallback: PermissionCallback? = null

    /**
     * hideOpenAdView clears openAdLoading. onStop copies it into adShownInBackground, and
     * onRestart resets that flag.
     */
    var openAdLoading = false
    var openAdShowing = false
    var adShownInBackground = false
    var showInterstitialOnAdFail = true

    /**
     * The exit, permission and rating dialogs are created on first use and then reused.
     */
    var exitDialog: ExitDialog? = null
    var permissionDialog: PermissionDialog? = null
    var rewardDialog: RewardDialog? = null
    var ratingDialog: RatingDialog? = null

    lateinit var adMobOpenUtils: AdMobOpenUtils
    lateinit var adMobNativeUtils: NativeAdLoader
    lateinit var adMobRewardedUtils: RewardedAdManager

    /**
     * A main-thread handler for the posted MainActivityTask steps; onDestroy clears everything
     * queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 5 s delay when the screen comes back while the open ad is still loading.
     * hideOpenAdView removes it.
     */
    val maxTimeRunnable = MainActivityTask(this, 1)

    lateinit var intentClapDetectionService: Intent
    lateinit var intentKeywordService: Intent
    lateinit var intentChargingService: Intent
    private lateinit var intentPocketService: Intent

    private lateinit var soundAdapter: SoundAdapter
    private lateinit var modeTabs: List<TextView>
    private lateinit var openAdView: View
    /**
     * Kept so that onDestroy can unregister every receiver that was registered.
     */
    private val receivers = ArrayList<CloseAlarmReceiver>()

    private val countDownLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The countdown ends with RESULT_OK; leaving it early disarms.
        if (it.resultCode == RESULT_OK) handler.post(MainActivityTask(this, 5)) else disarm()
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "NewMainActivity"
        intentClapDetectionService = Intent(this, ClapDetectionService::class.java)
        intentKeywordService = Intent(this, KeywordListeningService::class.java)
        intentChargingService = Intent(this, ChargingMonitorService::class.java)
        intentPocketService = Intent(this, PocketService::class.java)
        // The default 0 is the clap mode. With clap_isopen unset, the screen starts disarmed.
        clapMode = (PreferenceUtils.get(0, "clap_model") as Number).toInt()
        clapOpen = PreferenceUtils.get(false, "clap_isopen")
        openAdView = findViewById(R.id.ll_ad_layout)
    }

    override fun initView() {
        hideAds = true
        adMobBannerUtils = BannerAdHelper()
        adMobOpenUtils = AdMobOpenUtils()
        // The open-ad loader reports through MainAdListener. Once an ad has loaded, it posts
        // MainActivityTask(this, 2) to the main thread.
        adMobOpenUtils.listener = MainAdListener(this)
        adMobOpenUtils.callback = object : AdLoadCallback {
            override fun onAdLoaded() {
                handler.post(MainActivityTask(this@NewMainActivity, 2))
            }
        }
        adMobNativeUtils = NativeAdLoader()
        adMobRewardedUtils = RewardedAdManager()
        adMobRewardedUtils.callback = this

        val tabs = findViewById<LinearLayout>(R.id.magic_indicator)
        val names = intArrayOf(R.string.clap, R.string.dont_touch, R.string.pocket_mode, R.string.passcode, R.string.charger_alarm)
        // One equally weighted TextView per mode, in mode order, so a tab's index is its mode
        // number. Each tab's click goes to a ClickHandler given that index.
        modeTabs = names.mapIndexed { index, name ->
            TextView(this).apply {
                setText(name)
                setPadding(24, 24, 24, 24)
                gravity = android.view.Gravity.CENTER
                setOnClickListener(ClickHandler(this@NewMainActivity, index, 1))
                tabs.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }

        // Cell p shows items[p - 1] from p = 2, so items[0] only holds the place of the ad row.
        soundAdapter = SoundAdapter(ArrayList<Any>(), adMobBannerUtils, adMobNativeUtils, RecordToggleListener(this))
        val grid = GridLayoutManager(this, 3)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions 0 and 1 span all three columns; from position 2 on, the sounds fill three
            // per row.
            override fun getSpanSize(position: Int): Int = if (position < 2) 3 else 1
        }
        val recycler = findViewById<RecyclerView>(R.id.rc_sound)
        recycler.layoutManager = grid
        recycler.adapter = soundAdapter
        // Both calls use soundAdapter, so they run only after it has been set.
        refreshSoundList()
        refreshModeUi()

        findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        findViewById<ImageView>(R.id.iv_main_subscription).setOnClickListener {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
    }

    override fun initData() {
        // Receivers are registered once here and removed only in onDestroy, so alarms are still
        // received while this screen is stopped.
        registerCloseAlarmReceivers()
        // Makes this screen receive interstitial callbacks before the home interstitial loads.
        InterstitialAdManager.listener = this
        InterstitialAdManager.loadInterstitial(
            this, AdConfigProvider.getInterstitialAdConfigValue().home,
            AdConfigProvider.getInterstitialStrategyValue().home, "home"
        )
        adMobRewardedUtils.load(this, AdConfigProvider.getRewardAdConfigValue().homeIcon)
        handleModeIntent(intent)
        // From Android 13 the status notification and the reminders need this grant; asked once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PreferenceUtils.get(false, "notification_asked") &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is set before asking, so a refusal never brings the prompt back.
            PreferenceUtils.put(true, "notification_asked")
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS)
        }
    }

    override fun onStart() {
        super.onStart()
        // A stopped alarm disarms the mode: stopped while this screen was away, or later
        // (ServiceEvent). Subscriptions are cleared on every stop, so it is observed again here.
        syncWithStoppedAlarm()
        disposables.add(EventBus.observe(ServiceEvent::class.java).subscribe { handler.post { syncWithStoppedAlarm() } })
    }

    private fun syncWithStoppedAlarm() {
        // Only an armed screen whose stored flag has turned false disarms; a disarmed screen does
        // nothing.
        if (clapOpen && !PreferenceUtils.get(false, "clap_isopen")) disarm()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the background: an app-open ad may be due.
        adMobOpenUtils.listener?.onShow()
        adShownInBackground = false
        if (adMobOpenUtils.loading) {
            openAdView.visibility = View.VISIBLE
            handler.postDelayed(maxTimeRunnable, 5000L)
        }
        // The chosen sound may have changed on the sound screen.
        refreshSoundList()
    }

    override fun onStop() {
        super.onStop()
        // Records whether an open ad was still loading when the screen left the foreground.
        adShownInBackground = openAdLoading
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent from now on.
        setIntent(intent)
        handleModeIntent(intent)
    }

    /**
     * Notifications, the status bar and shortcuts open the app with "intent_param_mode": a mode
     * (0..4) or a notification type naming one.
     */
    private fun handleModeIntent(intent: Intent?) {
        // A missing extra becomes -1, which maps to no mode. For example, 15 selects pocket (2),
        // 21 selects passcode (3) and 40 selects nothing.
        val mode = when (val param = intent?.getIntExtra("intent_param_mode", -1) ?: -1) {
            in 0..4 -> param
            14, 15, 20 -> 2
            18, 19 -> 0
            21 -> 3
            22 -> 1
            else -> -1
        }
        // A mode that is already selected is not switched again, so an armed mode stays armed.
        if (mode >= 0 && mode != clapMode) switchMode(mode)
    }

    private fun registerCloseAlarmReceivers() {
        val actions = arrayOf(
            PocketService.ACTION_POCKET, PocketService.ACTION_TOUCH, ClapDetectionService.ACTION_CLAP,
            KeywordListeningService.ACTION_KEYWORD, ChargingMonitorService.ACTION_CHARGER
        )
        // Each receiver is given its action's index: 0 pocket, 1 touch, 2 clap, 3 keyword, 4
        // charger.
        actions.forEachIndexed { mode, action ->
            val receiver = CloseAlarmReceiver(this, mode)
            // On Android 13 and later, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts
            // from this app; the services address theirs with setPackage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, IntentFilter(action), RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, IntentFilter(action))
            }
            receivers.add(receiver)
        }
    }

    fun switchMode(mode: Int) {
        // An armed mode is stopped before the new mode is stored, so no service keeps running for
        // the old mode.
        if (clapOpen) disarm()
        clapMode = mode
        PreferenceUtils.put(mode, "clap_model")
        refreshModeUi()
    }

    fun startSelectedMode() {
        // The armed flag is stored before the start step runs. The passcode branch undoes it with
        // disarm when no passcode is saved.
        clapOpen = true
        PreferenceUtils.put(true, "clap_isopen")
        when (clapMode) {
            0 -> handler.post(MainActivityTask(this, 0))
            // Don't touch and pocket wait for CountDownActivity. Its result in countDownLauncher
            // either posts the next step or disarms.
            1, 2 -> countDownLauncher.launch(Intent(this, CountDownActivity::class.java))
            3 -> {
                if (PreferenceUtils.get("", "voice_passcode").isEmpty()) {
                    // Nothing to listen for yet: the passcode is set first.
                    disarm()
                    startActivity(Intent(this, VoicePasscodeActivity::class.java))
                    return
                }
                handler.post(MainActivityTask(this, 3))
            }
            else -> handler.post(MainActivityTask(this, 4))
        }
        // This call is skipped on the passcode return above, where disarm has already refreshed
        // the UI.
        refreshModeUi()
    }

    /** The motion service for don't-touch and pocket, once the countdown is over. */
    fun startModeService() {
        // The clapOpen check drops a countdown that ends after the mode was disarmed. The
        // isRunning check avoids starting the service twice.
        if (clapOpen && !PocketService.isRunning) startServiceCompat(intentPocketService)
    }

    fun startServiceCompat(intent: Intent) {
        // On Android 8 and later this starts a foreground service, which must call startForeground
        // soon after it starts; each service here does so in onCreate.
        ContextCompat.startForegroundService(this, intent)
    }

    fun stopAllServices() {
        // All four services are stopped whatever the mode, so disarming never needs to know which
        // one ran.
        stopService(intentClapDetectionService)
        stopService(intentKeywordService)
        stopService(intentChargingService)
        stopService(intentPocketService)
    }

    private fun disarm() {
        clapOpen = false
        stopAllServices()
        PreferenceUtils.put(false, "clap_isopen")
        refreshModeUi()
    }

    fun refreshModeUi() {
        // The tab for clapMode gets the highlight colour, and the others get the plain one.
        modeTabs.forEachIndexed { index, tab ->
            tab.setTextColor(if (index == clapMode) 0xFFE77421.toInt() else 0xFF212121.toInt())
        }
        soundAdapter.mode = clapMode
        soundAdapter.isArmed = clapOpen
        // Only position 0 is rebound with the new mode and armed state.
        soundAdapter.notifyItemChanged(0)
    }

    fun refreshSoundList() {
        val items = ArrayList<Any>()
        // The placeholder makes the first voice items[1], shown at cell 2. selectedPosition
        // indexes items and is -1 when no voice is selected or the selected voice is not in the
        // list.
        items.add(Unit)
        items.addAll(AppConfigHelper.getVoiceItems())
        soundAdapter.items = items
        val selected = AppConfigHelper.getSelectedVoice()
        soundAdapter.selectedPosition = if (selected == null) -1 else items.indexOf(selected)
        soundAdapter.notifyDataSetChanged()
    }

    fun hideOpenAdView() {
        openAdLoading = false
        // This also cancels the 5 s fallback, so it cannot fire after the overlay is gone.
        handler.removeCallbacks(maxTimeRunnable)
        openAdView.visibility = View.GONE
    }

    /** The microphone was refused: the mode stays off and the dialog leads to the app's settings. */
    fun showPermissionDialog() {
        // Created once with a holder for this screen, then shown again on each refusal.
        if (permissionDialog == null) {
            permissionDialog = PermissionDialog().also { it.activityHolder = ActivityHolder(this) }
        }
        permissionDialog?.showDialog(supportFragmentManager)
        handler.post(MainActivityTask(this, 7))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // An empty grantResults, as on a cancelled request, counts as refused.
            permissionCallback?.onResult(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
        if (requestCode == REQUEST_NOTIFICATIONS && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            NotificationUtils.showStatusNotification()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app's settings page: the mode waiting for the microphone starts if it was
        // granted there.
        if (requestCode == REQUEST_RECORD_AUDIO && pendingPermissionMode >= 0 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        ) {
            // The waiting mode becomes the current one, and pendingPermissionMode is reset before
            // arming, so a second return does nothing.
            clapMode = pendingPermissionMode
            pendingPermissionMode = -1
            startSelectedMode()
        }
    }

    /** Runs what a click parked behind an interstitial. */
    private fun runPendingAction() {
        // pendingAction is reset before running, so an action runs once even when several ad
        // callbacks arrive.
        val action = pendingAction
        pendingAction = -1
        when (action) {
            0 -> switchMode(pendingMode)
            1 -> startActivity(Intent(this, SoundChooseActivity::class.java).putExtra("select_code", selectedCode))
            2 -> startActivity(Intent(this, HowUseActivity::class.java).putExtra("intent_param_mode", clapMode))
            3 -> startActivity(Intent(this, VoicePasscodeActivity::class.java))
        }
    }

    /**
     * A failed load leaves pendingAction parked. The show-failed, dismissed, closed and
     * failed-to-load callbacks are the ones that run it.
     */
    override fun onAdLoadFailed() = Unit

    override fun onAdShowFailed() = runPendingAction()

    override fun onAdDismissed(showTag: String) = runPendingAction()

    override fun onAdOpened() = Unit

    /** The reward ad unlocked a sound: open it, and load the next ad. */
    override fun onAdClosed() {
        runPendingAction()
        adMobRewardedUtils.load(this, AdConfigProvider.getRewardAdConfigValue().homeIcon)
    }

    override fun onAdFailedToLoad(error: AdError) = runPendingAction()

    override fun onResume() {
        super.onResume()
        // Interstitials opened from other screens point the listener elsewhere.
        InterstitialAdManager.listener = this
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // The rating dialog shows unless rating_never is set or one of the three rating timestamps
        // falls on today. Otherwise back opens the exit dialog.
        val closedToday = listOf("rating_first", "rating_second", "rating_third")
            .any { DateUtils.isSameDay(PreferenceUtils.get(0L, it), now) }
        if (!PreferenceUtils.get(false, "rating_never") && !closedToday) {
            if (ratingDialog == null) ratingDialog = RatingDialog()
            ratingDialog?.listener = ActivityResetCallback(this, 0)
            ratingDialog?.showDialog(supportFragmentManager)
            return
        }
        if (exitDialog == null) {
            exitDialog = ExitDialog().also { it.activityHolder = ActivityHolder(this) }
        }
        exitDialog?.showDialog(supportFragmentManager)
        handler.post(MainActivityTask(this, 6))
    }

    override fun onDestroy() {
        // Unregisters the five receivers added in initData and drops the queued handler posts,
        // including the open-ad fallback.
        receivers.forEach { unregisterReceiver(it) }
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

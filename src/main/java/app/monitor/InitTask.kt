package app.monitor

import android.app.ActivityManager
import android.os.Build
import android.preference.PreferenceManager
import billing.PurchaseHistoryManager
import billing.PurchaseLogger
import billing.PurchaseTracking
import com.appsflyer.internal.AFj1sSDK
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.b0_2
import com.facebook.internal.s_2
import com.facebook.internal.t
import com.facebook.internal.v_2
import com.facebook.internal.z_2
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AndroidCompatUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VibrationUtil
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import crash.CrashGuard
import events.LifecycleTracker
import events.LoggerConfig
import events.SessionInfo
import events.SourceApplicationInfo
import features.FeatureInitializer
import integrity.IntegrityManager
import model.ModelManager
import org.json.JSONObject
import prefs.PreferenceUtils
import process.ProcessStateChecker
import reporting.AdEventReporter
import java.util.HashSet
import java.util.UUID

/**
 * Runnable that performs one of several fixed tasks, chosen by [index].
 */
class InitTask(val index: Int) : Runnable {
    /**
     * Indices 0–2 are posted by MonitorQueue.scheduleInit, one to each of three queues. Any index
     * above 23, or below 0, falls through to the else branch.
     */
    override fun run() {
        when (index) {
            0 -> {
                // getMonitorQueue may return null, in which case the state write is skipped.
                val api = AdEventReporter.getMonitorQueue()
                api?.primaryState = 1
            }
            1 -> {
                val api = AdEventReporter.getMonitorQueue()
                api?.secondaryState = 1
            }
            2 -> {
                val api = AdEventReporter.getMonitorQueue()
                api?.tertiaryState = 1
            }
            3 -> AFj1sSDK.d()
            4 -> com.facebook.appevents.a.a()
            5 -> {
                if (!CrashGuard.isCrashing(com.facebook.appevents.d_2::class.java)) {
                    try {
                        com.facebook.appevents.d_2.c = null
                        if (LoggerConfig.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                            // With EXPLICIT_ONLY no timer flush is made here; c is still cleared
                            // either way.
                            com.facebook.appevents.d_2.d(FlushReason.TIMER)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.d_2::class.java, e)
                    }
                }
            }
            6 -> {
                if (!CrashGuard.isCrashing(com.facebook.appevents.d_2::class.java)) {
                    try {
                        // The current a_3 is handed to e_2.d before it is replaced with a new
                        // c_2(8). Swapping these two lines would pass the new object instead of
                        // the old one.
                        com.facebook.appevents.e_2.d(com.facebook.appevents.d_2.a_3)
                        com.facebook.appevents.d_2.a_3 = com.bumptech.glide.c_2(8)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.d_2::class.java, e)
                    }
                }
            }
            7 -> {
                // Ids are collected into a set first, so v_2.k runs once per application id even
                // when several pairs share one.
                val applicationIds = HashSet<String>()
                var keySet: Set<AccessTokenAppIdPair>? = null
                if (!CrashGuard.isCrashing(com.facebook.appevents.d_2::class.java)) {
                    try {
                        keySet = com.facebook.appevents.d_2.a_3.s()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.d_2::class.java, e)
                    }
                }
                for (accessTokenAppIdPair in keySet!!) {
                    applicationIds.add(accessTokenAppIdPair.b())
                }
                for (applicationId in applicationIds) {
                    v_2.k(applicationId, true)
                }
            }
            8 -> {
                if (!CrashGuard.isCrashing(TrackingInitializer::class.java)) {
                    try {
                        val context = com.facebook.l_2.a()
                        val settings = com.facebook.internal.a.a(context)
                        // Only enabled when the identifiers are missing or the flag is not set
                        if (!(settings != null && settings.e)) {
                            TrackingInitializer.instance.enable()
                            TrackingInitializer.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(TrackingInitializer::class.java, e)
                    }
                }
            }
            9 -> {
                val context = com.facebook.l_2.a()
                val inappPurchaseDetails = PurchaseHistoryManager.getPurchases(
                    context,
                    PurchaseLogger.billingService
                )
                // In-app purchases are logged with false and subscriptions below with true. The
                // third argument is the only difference between the two calls.
                PurchaseLogger.logPurchases(context, inappPurchaseDetails, false)
                val billingService = PurchaseLogger.billingService
                var purchaseHistoryDetails: ArrayList<String>? = null
                if (!CrashGuard.isCrashing(PurchaseHistoryManager::class.java)) {
                    try {
                        val subscriptionHistoryManager = PurchaseHistoryManager.instance
                        purchaseHistoryDetails = subscriptionHistoryManager.filterPurchases(
                            subscriptionHistoryManager.getPurchasesOfType(context, "subs", billingService)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseHistoryManager::class.java, e)
                    }
                }
                // purchaseHistoryDetails stays null when the guard is tripped or the lookup
                // throws, and that null is what gets logged.
                PurchaseLogger.logPurchases(context, purchaseHistoryDetails, true)
            }
            10 -> {
                val context = com.facebook.l_2.a()
                val inappPurchaseDetails = PurchaseHistoryManager.getPurchases(
                    context,
                    PurchaseLogger.billingService
                )
                var purchaseHistoryDetails: ArrayList<String>? = null
                // History is queried only when there are no current in-app purchases. Otherwise
                // those purchases are logged as they are.
                if (inappPurchaseDetails.isEmpty()) {
                    val billingService = PurchaseLogger.billingService
                    if (!CrashGuard.isCrashing(PurchaseHistoryManager::class.java)) {
                        try {
                            val emptyDetails = ArrayList<String>()
                            if (billingService != null) {
                                val subscriptionHistoryManager = PurchaseHistoryManager.instance
                                val serviceClass = subscriptionHistoryManager.getServiceClass(
                                    context,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                // History is fetched only when both the billing service class and
                                // its getPurchaseHistory method resolve. Otherwise an empty list
                                // is logged instead of null.
                                purchaseHistoryDetails = if (serviceClass != null &&
                                    subscriptionHistoryManager.getMethod(serviceClass, "getPurchaseHistory") != null
                                ) {
                                    subscriptionHistoryManager.filterPurchases(
                                        subscriptionHistoryManager.getPurchaseHistory(context, billingService)
                                    )
                                } else {
                                    emptyDetails
                                }
                            } else {
                                purchaseHistoryDetails = emptyDetails
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(PurchaseHistoryManager::class.java, e)
                        }
                    }
                } else {
                    purchaseHistoryDetails = inappPurchaseDetails
                }
                PurchaseLogger.logPurchases(context, purchaseHistoryDetails, false)
            }
            11 -> PurchaseTracking.startTracking()
            12 -> {
                // A stored session is restored only when no session exists yet, so a running
                // session is never overwritten.
                if (LifecycleTracker.currentSession == null) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.a())
                    val lastSessionGapTime = sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val firstSessionGapTime = sharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val sessionIDStr = sharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var sessionInfo: SessionInfo? = null
                    // All three stored values must be present. A zero time or a missing id leaves
                    // currentSession null.
                    if (lastSessionGapTime != 0L && firstSessionGapTime != 0L && sessionIDStr != null) {
                        sessionInfo = SessionInfo(lastSessionGapTime, firstSessionGapTime)
                        sessionInfo.interruptionCount = sharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val preferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.l_2.a())
                        var sourceApplicationInfo: SourceApplicationInfo? = null
                        if (preferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingApplicationPackage = preferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                            val openByAppLinkKey = preferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                            sourceApplicationInfo = SourceApplicationInfo(callingApplicationPackage, openByAppLinkKey)
                        }
                        sessionInfo.sourceApplicationInfo = sourceApplicationInfo
                        // restoredTime is set to the moment the session is rebuilt from
                        // preferences, not to its stored start time.
                        sessionInfo.restoredTime = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException if the stored id is not
                        // in UUID form.
                        sessionInfo.sessionId = UUID.fromString(sessionIDStr)
                    }
                    LifecycleTracker.currentSession = sessionInfo
                }
            }
            13 -> {
                if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                    try {
                        val sharedPreferences = com.facebook.l_2.a()
                            .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val storedModels = sharedPreferences.getString("models", null)
                        // A missing or empty stored string becomes an empty object. That fails the
                        // length check below and forces a fetch.
                        var models = if (storedModels != null && storedModels.length != 0) {
                            JSONObject(storedModels)
                        } else {
                            JSONObject()
                        }
                        val requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L)
                        val modelRequestEnabled = s_2.c(Feature.ModelRequest)
                        val modelManager = ModelManager.instance
                        if (modelRequestEnabled && models.length() != 0) {
                            var isFresh = false
                            if (!CrashGuard.isCrashing(modelManager) && requestTimestamp != 0L) {
                                try {
                                    // Stored models are reused for up to three days
                                    if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                        isFresh = true
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(modelManager, e)
                                }
                            }
                            if (isFresh) {
                                modelManager.addModels(models)
                                modelManager.enableFeatures()
                                // Returning here skips the fetch. The stored models and timestamp
                                // stay as they were, so freshness is still measured from the
                                // earlier request.
                                return
                            }
                        }
                        // A null fetch result ends the task without saving anything or enabling
                        // features.
                        models = modelManager.fetchModels() ?: return
                        // The timestamp is saved together with the models, so the next run
                        // measures freshness from this fetch.
                        sharedPreferences.edit().putString("models", models.toString())
                            .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        modelManager.addModels(models)
                        modelManager.enableFeatures()
                    } catch (e: Exception) {
                        // Failures while loading models are ignored
                    } catch (e: Throwable) {
                        // Only throwables that are not Exceptions, such as Errors, reach the crash
                        // guard here. Ordinary exceptions are swallowed by the branch above.
                        CrashGuard.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }
            14 -> {
                if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                    try {
                        FeatureInitializer.enable()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }
            15 -> {
                if (!CrashGuard.isCrashing(ModelManager::class.java)) {
                    try {
                        // The inner catch charges failures to IntegrityManager, so a failure there
                        // never trips the ModelManager guard. The outer catch only sees what
                        // escapes the inner one.
                        if (!CrashGuard.isCrashing(IntegrityManager::class.java)) {
                            try {
                                IntegrityManager.enabled = true
                                IntegrityManager.sampleEnabled =
                                    t.b("FBSDKFeatureIntegritySample", com.facebook.l_2.b(), false)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(IntegrityManager::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }
            16 -> {
                if (!CrashGuard.isCrashing(FeatureInitializer::class.java)) {
                    try {
                        val enabled = FeatureInitializer.enabled
                        if (!enabled.get()) {
                            // The flag is set before initialize is called, so an initialize that
                            // throws is not retried on a later run of this task.
                            enabled.set(true)
                            FeatureInitializer.instance.initialize()
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(FeatureInitializer::class.java, e)
                    }
                }
            }
            17 -> {
                val isRunning = b0_2.c
                if (!CrashGuard.isCrashing(b0_2::class.java)) {
                    try {
                        try {
                            val listener = b0_2.b.iterator()
                            while (listener.hasNext()) {
                                val element = listener.next() as z_2
                                element.a(true)
                            }
                        } finally {
                            // The finally block clears the running flag even when a listener
                            // throws, so the flag never stays set after this block.
                            isRunning.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(b0_2::class.java, e)
                    }
                }
            }
            18 -> {
                // Once ProcessStateChecker is marked as crashing, this task returns without
                // touching the activity service.
                if (CrashGuard.isCrashing(ProcessStateChecker::class.java)) return
                try {
                    val systemService = com.facebook.l_2.a().getSystemService("activity")
                    // If the service is not an ActivityManager, the cast throws
                    // ClassCastException, which the Exception branch below swallows.
                    ProcessStateChecker.check(systemService as ActivityManager)
                } catch (e: Exception) {
                    // Errors while checking the process state are ignored
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ProcessStateChecker::class.java, e)
                }
            }
            19 -> {
                // Sound, vibration and flash each default to on when their preference is missing.
                val isSoundOn: Boolean = PreferenceUtils.get(true, "isopen_sound")
                PreferenceUtils.get(1, "sound_ring_time")
                if (isSoundOn) {
                    val voiceItem = AppConfigHelper.getSelectedVoice()
                    if (voiceItem != null) {
                        val path = voiceItem.path
                        if (path != null) {
                            val player = SoundPlayer.getInstance()
                            val title = voiceItem.title
                            // Ring time defaults to 1 when the preference is unset.
                            val ringTime: Int = PreferenceUtils.get(1, "sound_ring_time")
                            player.play(ringTime, title, path, true)
                        }
                    }
                }
                val isVibrationOn: Boolean = PreferenceUtils.get(true, "isopen_vibration")
                if (isVibrationOn) {
                    val vibrationUtil = VibrationUtil.getInstance()
                    val vibrationCode: Int = PreferenceUtils.get(1, "vibration_code")
                    var pattern = VibrationUtil.LONG_PATTERN
                    // The default code 1 selects the short pattern; any other stored value keeps
                    // the long one.
                    if (vibrationCode == 1) {
                        pattern = VibrationUtil.SHORT_PATTERN
                    }
                    val vibrator = vibrationUtil.vibrator.value
                    // VibrationEffect waveforms need API 26. Older devices use the array form,
                    // where repeat index 0 loops the pattern from its start until cancelled.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(AndroidCompatUtils.createWaveform(pattern))
                    } else {
                        vibrator.vibrate(pattern, 0)
                    }
                }
                val isFlashOn: Boolean = PreferenceUtils.get(true, "isopen_flash")
                if (isFlashOn) {
                    val flashlight = FlashlightController.getInstance()
                    // Flash code defaults to 1 when unset and is passed to blinkTorch unchanged.
                    val flashCode: Int = PreferenceUtils.get(1, "flash_code")
                    flashlight.torchOn = true
                    flashlight.blinkTorch(0, flashCode)
                }
            }
            20 -> {
                // Nothing to do for this task
            }
            21 -> com.vungle.ads.j_2.a()
            22 -> VungleThreadPoolExecutor.a()
            23 -> VungleThreadPoolExecutor.b()
            else -> VungleThreadPoolExecutor.c()
        }
    }
}

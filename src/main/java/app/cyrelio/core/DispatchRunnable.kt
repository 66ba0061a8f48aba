package app.cyrelio.core

import ai.cyrelio.analytics.data.b
import ai.cyrelio.analytics.utils.NetworkUtil
import ai.cyrelio.analytics.utils.t

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid

import calibration.CalibrationState
import calibration.TimeCalibration
import callbacks.DelayedAction
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.facebook.appevents.FlushReason
import com.facebook.internal.g0_2
import com.facebook.internal.s_2
import com.facebook.login.DeviceAuthDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.KeywordListeningService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ServiceRunnable
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CountDownActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SubscriptionActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceSelectActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceTextActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.firebase.messaging.i0_2
import com.google.firebase.messaging.x
import com.vungle.ads.BaseAd
import com.vungle.ads.d0_2
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import crashshield.CrashShield
import eventqueue.BatchProcessor
import handlers.HandlerWrapper
import app.dispatch.HttpClient
import keystore.KeyValueMap
import keystore.KeyValueWriter
import launching.CoroutineLauncher
import logging.WarningLogger
import pending.SerializableKeys
import reporting.EventUploader
import runtime.DataTowerContext
import scopes.BackgroundScope
import shared.SdkCompanion
import suggested.ViewHierarchy
import suggested.ViewScanner
import tasks.TaskController
import threading.TaskExecutor
import tracking.ViewFilter
import userdata.UserMetadata
import viewtree.RootViewFinder

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one deferred action on [target]; [type] selects which one.
 */
class DispatchRunnable(
  @JvmField val target: Any,
  @JvmField val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            0 -> {
                val outer = target as NetworkMonitor
                outer.run {
                    val state = com.bumptech.glide.e_2.f(NetworkMonitor.context)
                    // Only a change of network type does anything; repeated reports of the same
                    // state are ignored.
                    if (networkType != state) {
                        networkType = state
                        val noNetwork = NetworkUtil.b.NETWORK_NO
                        // Losing the network only updates the property; any other state also asks
                        // for an immediate upload.
                        if (state == noNetwork) {
                            // The property is set once per registered listener, so with no
                            // listeners it is not updated at all.
                            for (listener in listeners) {
                                val typeName = com.bumptech.glide.e_2.d(noNetwork)
                                AnalyticsCore.instance?.propertyStore?.setProperty("#network_type", typeName)
                            }
                        } else {
                            for (listener in listeners) {
                                LogUtil.log("onNetConnChanged", 4, state)
                                val typeName = com.bumptech.glide.e_2.d(state)
                                AnalyticsCore.instance?.propertyStore?.setProperty("#network_type", typeName)
                                EventUploader.shared.getUploader()?.scheduleUpload(0L)
                            }
                        }
                    }
                }
            }
            1 -> {
                val outer = target as SessionTracker
                outer.run {
                    // The zero start time and the started flag together let only one calibration
                    // pass run at a time; started is cleared again on both paths so a later run
                    // can retry.
                    if (startTime == 0L && !started.get()) {
                        started.set(true)
                        val context: Context = SdkCompanion.getEnvironment().getContext()
                        val processName = com.bumptech.glide.e_2.e(context)
                        //如果是子进程，读DB
                        if (context.packageName != processName) {
                            lock.writeLock().lock()
                            val dbStart = g0_2.k0(t.f(null)) as Long?
                            val dbStartGam = g0_2.k0(t.e(null)) as Long?
                            startTime = dbStart ?: 0L
                            endTime = dbStartGam ?: 0L
                            lock.writeLock().unlock()
                            started.set(false)
                        } else {
                            val uploaderHolder = EventUploader.shared
                            val url = if (uploaderHolder.getUploader() != null) {
                                EventUploader.getServerUrl()
                            } else {
                                null
                            }
                            val response = HttpClient().request(url, null, "[]", null, 3)
                            if (response != null) {
                                val timeStamp = response.serverTime
                                // A zero server time counts as no answer: nothing is stored and
                                // calibration is not signalled.
                                if (timeStamp != 0L) {
                                    lock.writeLock().lock()
                                    // Re-checked under the write lock because the start time may
                                    // have been filled in between the first check and taking the
                                    // lock.
                                    if (startTime == 0L) {
                                        val time = g0_2.k0(t.d(null)) as Long?
                                        val gam = g0_2.k0(t.c(null)) as Long?
                                        // Only trust the server time when it is clearly newer than the stored one
                                        if (timeStamp - (time ?: 0L) > 5000L) {
                                            startTime = timeStamp
                                            // The server time, wall clock and elapsedRealtime are
                                            // captured together so later readings can be offset
                                            // from the same instant.
                                            elapsed = System.currentTimeMillis()
                                            endTime = SystemClock.elapsedRealtime()
                                            val cyreLio = DataTowerContext.instance
                                                ?: throw IllegalStateException("Call DT.init first")
                                            val latestNetTime = startTime
                                            CoroutineLauncher.launch(
                                                BackgroundScope.get(),
                                                b.b0(cyreLio, latestNetTime, null)
                                            )
                                            val cyreLioForGap = DataTowerContext.instance
                                                ?: throw IllegalStateException("Call DT.init first")
                                            val latestGapTime = endTime
                                            CoroutineLauncher.launch(
                                                BackgroundScope.get(),
                                                b.a0(cyreLioForGap, latestGapTime, null)
                                            )
                                        } else {
                                            startTime = time ?: 0L
                                            endTime = gam ?: 0L
                                        }
                                    }
                                    lock.writeLock().unlock()
                                    // Signalled for every non-zero server time, even when an
                                    // earlier pass had already set the start time.
                                    TimeCalibration.instance.onCalibrated()
                                    if (CalibrationState.uploadEnabled.get()) {
                                        uploaderHolder.getUploader()?.scheduleUpload(0L)
                                    }
                                }
                            }
                            // Cleared even when the request returned nothing, so the next run
                            // tries the server again.
                            started.set(false)
                        }
                    }
                }
            }
            2 -> RippleHostView.a(target as RippleHostView)
            3 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            4 -> {
                val lottieTask = target as LottieTask<Any>
                val value = lottieTask.d
                if (value != null) {
                    val success: Any? = value.a
                    if (success != null) {
                        lottieTask.b(success)
                    } else {
                        val exception = value.b
                        synchronized(lottieTask) {
                            // The failure listeners are copied under the task's lock so callbacks
                            // run over a fixed snapshot.
                            val listeners = ArrayList<LottieListener<Throwable>>(lottieTask.b)
                            // With no failure listener the error is only logged.
                            if (listeners.isEmpty()) {
                                WarningLogger.warning(
                                    "Lottie encountered an error but no failure listener was added:",
                                    exception
                                )
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val outerClass = target as FlushReason
                // Skipped entirely once the class is flagged as crashing; any throwable is handed
                // to CrashShield instead of propagating.
                if (!CrashShield.isCrashing(com.facebook.appevents.d_2::class.java)) {
                    try {
                        com.facebook.appevents.d_2.d(outerClass)
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.d_2::class.java, throwable)
                    }
                }
            }
            6 -> com.facebook.appevents.cloudbridge.h_2.a(target as com.facebook.r_2)
            7 -> {
                val outerClass = target as BatchProcessor
                if (!CrashShield.isCrashing(BatchProcessor::class.java)) {
                    try {
                        outerClass.process()
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(BatchProcessor::class.java, throwable)
                    }
                }
            }
            8 -> {
                val outerClass = target as ViewScanner
                if (!CrashShield.isCrashing(ViewScanner::class.java)) {
                    try {
                        try {
                            // The activity reference can be cleared at any time, so both the root
                            // view and the activity must still exist.
                            val rootView = RootViewFinder.getRootView(outerClass.activityReference.get() as Activity?)
                            val activity = outerClass.activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                val views = ViewHierarchy.collectViews(rootView)
                                for (view in views) {
                                    if (ViewFilter.shouldSkip(view)) continue
                                    val text = ViewHierarchy.getText(view)
                                    // Only views with between 1 and 300 characters of text get a
                                    // listener.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        SdkCompanion.attachViewListener(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed scan is skipped
                        }
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(ViewScanner::class.java, throwable)
                    }
                }
            }
            9 -> com.facebook.internal.p_2.g(target as com.facebook.internal.p_2)
            10 -> {
                val outerClass = target as com.facebook.internal.r_2
                val result = s_2.c(outerClass.b)
                outerClass.a.d(result)
            }
            11 -> {
                // nothing to do beyond the type check
                target as com.facebook.appevents.h_2
            }
            12 -> (target as DeviceAuthDialog).h()
            13 -> {
                val outerClass = target as KeywordListeningService
                // If the executor rejects the task, it is dropped and the service keeps running.
                try {
                    TaskExecutor.getInstance().execute(ServiceRunnable(outerClass, 0))
                } catch (e: Exception) {
                    // the task is dropped if it cannot be scheduled
                }
            }
            14 -> {
                val outerClass = target as CountDownActivity
                // A finishing activity is left alone, so no tick updates a closing screen or
                // re-arms the countdown.
                if (!outerClass.isFinishing) {
                    // The count is decremented before display, so 3 seconds left shows 2, and the
                    // next tick is then scheduled.
                    outerClass.remainingSeconds--
                    outerClass.tv_countdown.text = outerClass.remainingSeconds.toString()
                    outerClass.tickCountdown()
                }
            }
            15 -> {
                val outerClass = target as SubscriptionActivity
                // Exactly one of the two panels is visible, chosen by the current subscription
                // state.
                if (AppConfigHelper.isSubscribed()) {
                    outerClass.ll_has_subscription.visibility = View.VISIBLE
                    outerClass.ll_no_subscription.visibility = View.GONE
                } else {
                    outerClass.ll_has_subscription.visibility = View.GONE
                    outerClass.ll_no_subscription.visibility = View.VISIBLE
                }
            }
            16 -> {
                val outerClass = target as VoiceSelectActivity
                outerClass.run {
                    val filter = ed_select_language.text.toString()
                    // An empty filter shows every language; otherwise matching is a
                    // case-insensitive substring test on the localized folder name.
                    val filteredList = if (TextUtils.isEmpty(filter)) {
                        SupportedLanguage.values().toMutableList()
                    } else {
                        SupportedLanguage.values().filter {
                            getString(it.folderName).contains(filter, ignoreCase = true)
                        }.toMutableList()
                    }
                    // The activity's list and the adapter's items get the same filtered list
                    // before the adapter is refreshed.
                    languageList = filteredList
                    languageAdapter?.items = filteredList
                    languageAdapter?.notifyDataSetChanged()
                }
            }
            17 -> {
                val outerClass = target as VoiceTextActivity
                outerClass.run {
                    // The cursor goes to the end of the existing text before the keyboard is
                    // requested.
                    ed_voice_text.requestFocus()
                    ed_voice_text.setSelection(ed_voice_text.text.length)
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(ed_voice_text, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            18 -> (target as SoundPlayer).stop()
            19 -> {
                val outerClass = target as TaskController
                val task = androidx.core.view.inputmethod.a(outerClass, 10)
                (outerClass.handler as HandlerWrapper).post(task)
            }
            20 -> BottomAppBar.a(target as View)
            22 -> {
                dispatchPending()
            }
            23 -> {
                (target as com.google.firebase.installations.a).b(false)
            }
            24 -> {
                saveJoinedValues()
            }
            25 -> {
                val intentHandler = target as i0_2
                intentHandler.run {
                    // After the warning, the pending result is completed with null so the waiting
                    // caller is released.
                    val message = "Service took too long to process intent: " + a.action + " finishing."
                    Log.w("FirebaseMessaging", message)
                    b.trySetResult(null)
                }
            }
            26 -> com.vungle.ads.j_2.c(target as VungleThreadPoolExecutor)
            27 -> BaseAd.b(target as BaseAd)
            28 -> VungleInitializer.a(target as d0_2)
            else -> DelayedAction.execute(target as DelayedAction)
        }
    }

    // Writes the keys once if they changed since the last write.
    private fun dispatchPending() {
        val outerClass = target as SerializableKeys
        // Cleared before the marked state is read, so a change queued after this point schedules
        // its own write instead of being lost.
        val queuedWrite = outerClass.queuedWrite as AtomicReference<Any?>
        var pending: Map<String, String>? = null
        queuedWrite.set(null)
        synchronized(outerClass) {
            // The mark is read and cleared under the same lock, so each change is written at most
            // once; the write itself runs outside the lock.
            if ((outerClass.keysReference as AtomicMarkableReference<*>).isMarked) {
                val reference = outerClass.keysReference as AtomicMarkableReference<KeyValueMap>
                pending = reference.reference.getEntries()
                reference.set(reference.reference, false)
            }
        }
        val entries = pending
        // An unmarked reference leaves this null and no write happens.
        if (entries != null) {
            val metadata = outerClass.metadata as UserMetadata
            (metadata.writer as KeyValueWriter).write(entries, metadata.sessionId as String, outerClass.mode)
        }
    }

    private fun saveJoinedValues() {
        val outerClass = target as x
        synchronized(outerClass.e as ArrayDeque<*>) {
            val editor = (outerClass.b as SharedPreferences).edit()
            val key = outerClass.c as String
            val value = StringBuilder()
            // Every value is followed by the separator, the last one included: "a" and "b" with
            // "," give "a,b,".
            for (valueToAppend in outerClass.e as ArrayDeque<String>) {
                value.append(valueToAppend)
                value.append(outerClass.d as String)
            }
            // commit writes synchronously while the deque is still locked, so the stored string
            // matches the deque at that moment.
            editor.putString(key, value.toString()).commit()
        }
    }
}

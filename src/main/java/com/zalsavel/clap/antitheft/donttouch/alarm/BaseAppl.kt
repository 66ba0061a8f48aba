package com.zalsavel.clap.antitheft.donttouch.alarm

import android.app.Activity
import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import app.alarm.ui.NotificationHelper
import com.tencent.mmkv.MMKV
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NotificationScheduler
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NotificationUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.util.ShortcutHelper

/**
 * The application: keeps track of the screen on top and of whether the app is in the foreground,
 * and starts what the app needs from the start (the alarm's notification channel, the status bar
 * notification, the uninstall shortcut); when the app goes to the background it may post a reminder.
 */
class BaseAppl : Application(), Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var currentActivity: Class<*>? = null

    val isInForeground: Boolean
        get() = startedActivities > 0

    fun isCurrentActivity(activity: Class<*>): Boolean = currentActivity == activity

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(this)
        NotificationHelper.createChannel(this)
        NotificationUtils.showStatusNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val uninstall = ShortcutHelper(this).createShortcut(
                "uninstall", getString(R.string.uninstall), getString(R.string.still_want_to_uninstall),
                R.drawable.ic_app_shortcut_uninstall, mutableMapOf("intent_param_mode" to SplashActivity.MODE_UNINSTALL)
            )
            getSystemService(ShortcutManager::class.java)?.dynamicShortcuts = listOf(uninstall)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity.javaClass
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity == activity.javaClass) currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) NotificationScheduler(this).postPushNotification()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        var instance: BaseAppl? = null
    }
}

/*
 * Completes startup: runs analytics init once, posts a TaskRunnable to the monitor queue once, and
 * in the main process tells the init helper the app is in the foreground when this app's task is
 * on top.
 */
package ai.cyrelio.analytics.api

import analytics.AbstractAnalytics
import analytics.AnalyticsRegistry
import android.app.ActivityManager
import android.content.Context
import reporting.AdEventReporter
import app.monitor.TaskRunnable

internal suspend fun initCompletionLambda(context: Context, isMainProcess: Boolean) {
    AnalyticsRegistry.instance?.let { analytics ->
        if (!AbstractAnalytics.initDone.get() && !analytics.initStarted.get()) {
            // Setting initStarted before internalInit makes a repeat call skip it.
            analytics.initStarted.set(true)
            analytics.internalInit(context)
        }
    }

    AdEventReporter.monitorQueue()?.apply {
        if (!initDone) {
            initDone = true
            post(TaskRunnable(this, 0))
        }
    }

    if (isMainProcess) {
        AnalyticsRegistry.instance?.let { analytics ->
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = am.getRunningTasks(1)
            // An empty task list gives null, so the foreground call is skipped.
            val localRunningAct = if (taskList.size >= 1) taskList[0] else null
            // Only when this app's task is currently in the foreground
            if (localRunningAct?.topActivity?.packageName == context.applicationContext.packageName) {
                analytics.initHelper?.onAppForeground()
            }
        }
    }
}

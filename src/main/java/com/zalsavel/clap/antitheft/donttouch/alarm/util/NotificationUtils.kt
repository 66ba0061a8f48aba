/*
 * Builds and posts the app's ongoing status notification. It has four tabs, each opening
 * SplashActivity at its own page, shown in both a collapsed and an expanded custom layout.
 * buildPendingIntent() makes the intent for each tab. showStatusNotification() wires the tabs into
 * two RemoteViews, creates a silenced channel on Android 8 and later, and posts the notification
 * under id 100 if notification permission is granted. Pages 0 to 3 serve as both the extra and the
 * request code, while the body of the notification uses request code 4.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.Manifest
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity

/**
 * @description 常驻通知栏
 */
object NotificationUtils {

    /**
     * 构建PendingIntent
     */
    fun buildPendingIntent(context: Context?, page: Int): PendingIntent {
        val notificationIntent = Intent(context, SplashActivity::class.java)
        // SplashActivity is opened with the page in this extra; FLAG_UPDATE_CURRENT makes a later
        // call for the same page replace the extras in the existing PendingIntent.
        notificationIntent.putExtra("intent_param_mode", page)
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing SplashActivity on top through
        // onNewIntent instead of making a new instance; NEW_TASK allows starting from a context
        // that is not an activity.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Extras do not make PendingIntents distinct, so each tab needs its own request code: its
        // page. FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getActivity(
            context, page, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    /**
     * 显示常驻通知栏
     */
    fun showStatusNotification() {
        // Returns without posting anything when the application instance is not set.
        val context = BaseAppl.instance?.baseContext ?: return
        // Both layouts get the same clicks and labels below, so a change to one tab must be made
        // in both blocks.
        val tabRemoteSmall = RemoteViews(context.packageName, R.layout.remoteview_status)
        val tabRemoteLarge = RemoteViews(
            context.packageName, R.layout.remoteview_status_expanded
        )
        // The tab order fixes the pages: find is 0, touch is 1, pocket is 2 and passcode is 3.
        tabRemoteSmall.setOnClickPendingIntent(
            R.id.rl_remote_find, buildPendingIntent(
                context, 0
            )
        )
        tabRemoteSmall.setOnClickPendingIntent(
            R.id.rl_remote_touch, buildPendingIntent(
                context, 1
            )
        )
        tabRemoteSmall.setOnClickPendingIntent(
            R.id.rl_remote_pocket, buildPendingIntent(
                context, 2
            )
        )
        tabRemoteSmall.setOnClickPendingIntent(
            R.id.rl_remote_passcode, buildPendingIntent(
                context, 3
            )
        )
        tabRemoteSmall.setTextViewText(
            R.id.tv_remote_find, context.getText(R.string.remote_clap)
        )
        tabRemoteSmall.setTextViewText(
            R.id.tv_remote_touch, context.getText(R.string.remote_dont_touch)
        )
        tabRemoteSmall.setTextViewText(
            R.id.tv_remote_pocket, context.getText(R.string.remote_pocket_mode)
        )
        tabRemoteSmall.setTextViewText(
            R.id.tv_remote_passcode, context.getText(R.string.remote_passcode)
        )

        tabRemoteLarge.setOnClickPendingIntent(
            R.id.rl_remote_find, buildPendingIntent(
                context, 0
            )
        )
        tabRemoteLarge.setOnClickPendingIntent(
            R.id.rl_remote_touch, buildPendingIntent(
                context, 1
            )
        )
        tabRemoteLarge.setOnClickPendingIntent(
            R.id.rl_remote_pocket, buildPendingIntent(
                context, 2
            )
        )
        tabRemoteLarge.setOnClickPendingIntent(
            R.id.rl_remote_passcode, buildPendingIntent(
                context, 3
            )
        )
        tabRemoteLarge.setTextViewText(
            R.id.tv_remote_find, context.getText(R.string.remote_clap)
        )
        tabRemoteLarge.setTextViewText(
            R.id.tv_remote_touch, context.getText(R.string.remote_dont_touch)
        )
        tabRemoteLarge.setTextViewText(
            R.id.tv_remote_pocket, context.getText(R.string.remote_pocket_mode)
        )
        tabRemoteLarge.setTextViewText(
            R.id.tv_remote_passcode, context.getText(R.string.remote_passcode)
        )
        // Any RuntimeException while creating the channel, building or posting is swallowed, which
        // leaves no notification and no log.
        try {
            val notificationManager = NotificationManagerCompat.from(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.notification_permanent)
                val description = context.getString(R.string.app_name)
                // This runs on every call; creating a channel whose id already exists only updates
                // its name and description.
                val mChannel: NotificationChannel = AndroidCompatUtils.createStatusChannel(name)
                mChannel.setDescription(description)
                AndroidCompatUtils.silenceChannel(mChannel)
                notificationManager.createNotificationChannel(mChannel)
            }
            // This id must be the id of the channel that createStatusChannel makes, or the
            // notification will not appear on Android 8 and later.
            val builder = NotificationCompat.Builder(context, "channel_id_status")
            builder.setTicker(context.getString(R.string.app_name))
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
            builder.setCustomContentView(tabRemoteSmall)
            builder.setCustomBigContentView(tabRemoteLarge)
            val notificationIntent = Intent(context, SplashActivity::class.java)
            // Request code 4 follows the tabs' pages 0 to 3, so this intent updates none of theirs.
            val contentIntent = PendingIntent.getActivity(
                context, 4, notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(contentIntent)
            // Ongoing means the user cannot swipe the notification away.
            builder.setOngoing(true)
            val notification = builder.build()
            // The notification is built before this check, but nothing is posted without the
            // permission.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // The fixed id 100 makes each call replace the previous status notification instead of
            // adding another.
            notificationManager.notify(100, notification)
        } catch (e: RuntimeException) {
        }
    }
}

/*
 * Posts the app's reminder notification, with a small and a large custom layout whose texts and
 * image depend on a mode number. The hour of day picks high or minimal importance, and with it one
 * of two channels. Tapping either layout launches SplashActivity carrying the mode, with
 * NotificationActivity started on top of it. Every call posts under the same notification id,
 * 1100, so a new call replaces the notification already shown.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.notification.NotificationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SplashActivity
import java.util.Calendar

object NotificationHelper {
    /**
     * mode goes both into the SplashActivity intent and into the text selection below. Values
     * other than 14 to 22 still post a notification, showing the layouts' own default content.
     */
    fun showNotification(context: Context, mode: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 获取当前时间
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        var importance = NotificationManager.IMPORTANCE_MIN // 默认优先级较低
        // The range 7..<24 covers hours 7 through 23, so from 07:00 to 23:59 importance is high
        // and from midnight to 06:59 it is minimal. For example, 06:30 gives hour 6 and
        // IMPORTANCE_MIN.
        if (hour in 7..<24) {
            importance = NotificationManager.IMPORTANCE_HIGH // 优先级较高
        }

        // A channel keeps the importance it was created with, so each importance has a channel of
        // its own; NotificationCompat.Builder below posts to the same id.
        val channelId =
            if (importance == NotificationManager.IMPORTANCE_HIGH) "global_channel" else "global_channel_min"
        // Channels exist only from Android O onward. On older versions no channel is made, and the
        // builder ignores the channel id it is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "global"
            val channel = NotificationChannel(channelId, name, importance)
            manager.createNotificationChannel(channel)
        }

        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("intent_param_mode", mode)
        // NEW_TASK is needed to start an activity from a context that is not an activity.
        // CLEAR_TOP with SINGLE_TOP reuses a running SplashActivity and hands it the new intent
        // with its mode, instead of stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val fullScreenIntent = Intent(context, NotificationActivity::class.java)
        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notifyId extra, 1100, equals the id passed to notify below, so both refer to the
        // same notification.
        fullScreenIntent.putExtra("notifyId", 1100)

        // getActivities starts the intents as one back stack, with the last one,
        // NotificationActivity, on top and SplashActivity beneath it. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras, so the mode from
        // the latest call is the one delivered. Android 12 and later require an explicit
        // mutability flag, hence FLAG_IMMUTABLE on those versions.
        val combinedIntent = PendingIntent.getActivities(
            context,
            0,
            arrayOf<Intent>(intent, fullScreenIntent),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        //小视图和大视图的内容
        val contentViewSmall =
            RemoteViews(context.packageName, R.layout.notify_small) //小视图就是普通的通知视图
        val contentViewBig =
            RemoteViews(context.packageName, R.layout.notify_big) //大视图就是将内容放在大视图中

        //小视图和大视图设置点击跳转的activity
        contentViewSmall.setOnClickPendingIntent(R.id.ll_notify_small, combinedIntent)
        // Both layouts open the same stack through their root views ll_notify_small and
        // ll_notify_big, so those ids must exist in notify_small and notify_big.
        contentViewBig.setOnClickPendingIntent(R.id.ll_notify_big, combinedIntent)

        // Modes 14 and 15 share the pocket texts. Each case sets the small text, the big title,
        // the big subtitle and the big image.
        when (mode) {
            14, 15 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_pocket_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_pocket_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_pocket_sub)
                )
                contentViewBig.setImageViewResource(
                    R.id.iv_notify_big,
                    R.drawable.ic_notify_pocket
                )
            }

            16 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_sound_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_sound_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_sound_sub)
                )
                contentViewBig.setImageViewResource(
                    R.id.iv_notify_big,
                    R.drawable.ic_notify_sound
                )
            }

            17 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_sign_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_sign_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_sign_sub)
                )
                contentViewBig.setImageViewResource(R.id.iv_notify_big, R.drawable.ic_notify_sign)
            }

            18 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_clap_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_clap_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_clap_sub)
                )
                contentViewBig.setImageViewResource(R.id.iv_notify_big, R.drawable.ic_notify_clap)
            }

            // Mode 19 has its own texts but reuses the clap image from mode 18.
            19 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_fun_clap_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_fun_clap_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_fun_clap_sub)
                )
                contentViewBig.setImageViewResource(R.id.iv_notify_big, R.drawable.ic_notify_clap)
            }

            // Mode 20 has its own texts but reuses the pocket image from modes 14 and 15.
            20 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_fun_pocket_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_fun_pocket_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_fun_pocket_sub)
                )
                contentViewBig.setImageViewResource(
                    R.id.iv_notify_big,
                    R.drawable.ic_notify_pocket
                )
            }

            21 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_fun_voice_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_fun_voice_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_fun_voice_sub)
                )
                contentViewBig.setImageViewResource(R.id.iv_notify_big, R.drawable.ic_notify_voice)
            }

            22 -> {
                contentViewSmall.setTextViewText(
                    R.id.tv_notify_small,
                    context.getString(R.string.notify_fun_touch_short)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_title,
                    context.getString(R.string.notify_fun_touch_title)
                )
                contentViewBig.setTextViewText(
                    R.id.tv_notify_big_sub,
                    context.getString(R.string.notify_fun_touch_sub)
                )
                contentViewBig.setImageViewResource(R.id.iv_notify_big, R.drawable.ic_notify_touch)
            }
        }

        // DecoratedCustomViewStyle keeps the system header and actions around the custom views,
        // and setAutoCancel removes the notification when it is tapped. On Android O and later,
        // the channelId chosen above must match the channel just created, or the notification is
        // not shown.
        val notification: Notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(contentViewSmall) //小视图
            .setCustomBigContentView(contentViewBig) //大视图
            .setAutoCancel(true)
            .build()

        //发送通知
        manager.notify(1100, notification)
    }
}

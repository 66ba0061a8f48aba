/*
 * Builds the reminder notification for five feature types and creates the channel it is posted on.
 * buildNotification puts the title, detail text and icon into a custom RemoteViews layout. It gets
 * the tap action from createIntents, which opens NewMainActivity in the matching mode with
 * NotificationActivity above it. On Android O and later, createChannel must already have made
 * "global_channel", because a notification posted to a channel that does not exist is not shown.
 * Constructing an instance resets the stored daily show count when the stored day has changed.
 */
package app.alarm.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.notification.LocalNotificationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.notification.NotificationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AndroidCompatUtils
import prefs.PreferenceUtils
import java.util.Calendar

class NotificationHelper {
    init {
        try {
            // Calendar.DATE is the day of the month, 1 to 31, so the same day in different months
            // compares equal. The show count is kept on the stored day and written as 0 on any
            // other; any failure, including a failed Int cast, is only printed.
            val cal = Calendar.getInstance()
            val currentDate = cal.get(Calendar.DATE)
            val localTimerDate =
                PreferenceUtils.get(0, "TIMER_NOTI_SHOW_DATE")
            var localTimerCount = 0
            if (currentDate == localTimerDate) {
                localTimerCount =
                    PreferenceUtils.get(0, "TIMER_NOTI_SHOW_COUNT")
            }
            // Both keys are written every time. For example, with stored day 5 and today 6, the
            // count is written as 0 and the day as 6, while a second construction on day 6 writes
            // back the stored count unchanged.
            PreferenceUtils.put(localTimerCount, "TIMER_NOTI_SHOW_COUNT")
            PreferenceUtils.put(currentDate, "TIMER_NOTI_SHOW_DATE")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: NotificationHelper? = null
        @JvmField
        val lock = Any()

        /**
         * Types 0 to 4 pick the detail string and the mode given to NewMainActivity, and all five
         * use the same icon. Any other type leaves detail empty, resourceIcon 0 and actionIntents
         * null, so only the title is set and the layout gets no click action, though the
         * full-screen intent is still attached.
         */
        fun buildNotification(context: Context, type: Int): Notification {
            val remindWindowView = RemoteViews(context.packageName, R.layout.notification_remind_window_simple)
            val title = context.getString(R.string.app_name)
            var detail = ""
            var resourceIcon = 0
            val actionIntents = when (type) {
                0 -> {
                    resourceIcon = R.mipmap.ic_launcher_round
                    detail = context.getString(R.string.clap_to_find_phone)
                    createIntents(context, 0)
                }
                1 -> {
                    resourceIcon = R.mipmap.ic_launcher_round
                    detail = context.getString(R.string.dont_touch_feature)
                    createIntents(context, 1)
                }
                2 -> {
                    resourceIcon = R.mipmap.ic_launcher_round
                    detail = context.getString(R.string.pocket_mode_feature)
                    createIntents(context, 2)
                }
                3 -> {
                    resourceIcon = R.mipmap.ic_launcher_round
                    detail = context.getString(R.string.passcode_feature)
                    createIntents(context, 3)
                }
                4 -> {
                    resourceIcon = R.mipmap.ic_launcher_round
                    detail = context.getString(R.string.charger_alarm_feature)
                    createIntents(context, 4)
                }
                else -> null
            }
            if (!TextUtils.isEmpty(title)) {
                remindWindowView.setTextViewText(R.id.reminder_title, title)
            }
            if (!TextUtils.isEmpty(detail)) {
                remindWindowView.setTextViewText(R.id.reminder_detail, detail)
            }
            if (resourceIcon != 0) {
                remindWindowView.setImageViewResource(R.id.reminder_image, resourceIcon)
            }
            // Every type uses request code 1101, and the intents differ only in their extras. With
            // FLAG_UPDATE_CURRENT the same PendingIntent is therefore reused and its extras are
            // replaced, so building type 2 after type 0 makes an earlier notification's tap also
            // open mode 2. Android 12 (S) and later require a mutability flag, which is why
            // FLAG_IMMUTABLE is added there.
            if (actionIntents != null) {
                remindWindowView.setOnClickPendingIntent(
                    R.id.remind_notification_layout,
                    PendingIntent.getActivities(
                        context,
                        1101,
                        actionIntents,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            // The same reminder as a window of its own, which the system shows when it raises the
            // notification over the screen.
            val reminder = Intent(context, LocalNotificationActivity::class.java).putExtra("reminder_type", type)
            // Unlike the tap action, this uses the type as its request code, so each type keeps
            // its own PendingIntent with its own reminder_type extra.
            val reminderIntent = PendingIntent.getActivity(context, type, reminder, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            return NotificationCompat.Builder(context, "global_channel")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContent(remindWindowView)
                .setFullScreenIntent(reminderIntent, false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()
        }

        /**
         * PendingIntent.getActivities starts the array as a back stack with the last intent on
         * top. NotificationActivity therefore comes up first, with NewMainActivity under it.
         * CLEAR_TOP with SINGLE_TOP reuses a running NewMainActivity instead of stacking a second
         * one.
         */
        private fun createIntents(context: Context, mode: Int): Array<Intent?> {
            val parentIntent = Intent(context, NewMainActivity::class.java)
            parentIntent.putExtra("intent_param_mode", mode)
            parentIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            var dismissIntent = Intent(context, NotificationActivity::class.java)
            dismissIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return arrayOf<Intent?>(parentIntent, dismissIntent)
        }

        /**
         * Below Android O this does nothing. Once a channel exists, creating it again with the
         * same id does not change its sound or importance.
         */
        fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel: NotificationChannel =
                    AndroidCompatUtils.createChannel("global_channel", "global", NotificationManager.IMPORTANCE_DEFAULT)
                channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(channel)
            }
        }
    }
}

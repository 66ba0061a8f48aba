/*
 * Posts at most one reminder notification per call and chooses which one from timestamps and
 * per-day counters kept in PreferenceUtils. postPushNotification() first checks a global gap, then
 * permission, hour of day, the daily cap and whether the app is in the foreground. It then walks
 * an if-else chain in a fixed order: morning, evening, sound, sign-in, clap, then a random fun
 * notification. Each branch that fires writes its own stamp and adds one to the day's notify_count
 * before it shows anything. The context must be set before a call gets past the gap check, or the
 * context!! calls throw.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import prefs.PreferenceUtils
import random.RandomUtil
import remoteconfig.RemoteConfig
import java.util.Calendar
import kotlin.math.abs

// 通知调到的时间
class NotificationScheduler() {
    /**
     * This is null when the no-arg constructor is used, as it is for both companion instances.
     */
    var context: Context? = null

    constructor(context: Context) : this() {
        this.context = context
    }

    fun postPushNotification() {
        val now = System.currentTimeMillis()
        // 距离上一次通知 <= 20分钟， 不发通知
        val lastTime = PreferenceUtils.get(0L, "last_push_time")
        // Example: a last push 1,199,000 ms ago is skipped, while one 1,199,001 ms ago passes; an
        // unset time reads as 0, so the first call passes.
        if (now - lastTime > 1199 * 1000) {
            // 没有通知权限，不发通知
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                // Returns before last_push_time is written, so the next call checks again without
                // waiting for the gap.
                AdReportHelper.reportNotification("notif_push_no_permission")
                return
            }

            AdReportHelper.reportNotification("notif_push_show")

            //通知时间段限制，7:00到23:59
            PreferenceUtils.put(now, "last_push_time")
            // last_push_time is saved just above, before the hour, cap and foreground checks, so a
            // call that those checks stop still restarts the gap. HOUR_OF_DAY runs from 0 to 23,
            // so 7..23 leaves out only midnight to 06:59.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val isInTimeRang = hour in 7..23

            // limit the number of notifications per day
            val now = System.currentTimeMillis()
            val remoteCount = RemoteConfig.getInstance().getLong("show_nofity_max_count")
            // The key starts with the formatted date of the day, so the count begins again at 0
            // each new day.
            val notifyCount = PreferenceUtils.get(0, DateUtils.formatDay(now) + "notify_count")

            // Example: with show_nofity_max_count = 3, a stored count from 0 to 3 still passes,
            // because only a count above 3 returns.
            if (!isInTimeRang || notifyCount > remoteCount) {
                return
            }


            //APP 在前台不发通知
            if (BaseAppl.instance?.isInForeground == true) {
                // A null BaseAppl.instance counts as background, so posting goes on.
                return
            }

            // Only one branch runs per call, in this order. Each is held to once a day by its own
            // stamp key checked with isSameDay, except the fun branch, which uses a two-hour gap.
            if (hour in 8..9
                && !DateUtils.isSameDay(now, PreferenceUtils.get(0L, "notify_morning_pocket"))) {
                PreferenceUtils.put(now, "notify_morning_pocket")
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")
                AdReportHelper.reportNotification("show_notif_morning_pocket")

                NotificationHelper.showNotification(
                    context!!,
                    14
                )
            } else if (hour in 17..18
                && !DateUtils.isSameDay(now, PreferenceUtils.get(0L, "notify_evening_pocket"))) {
                PreferenceUtils.put(now, "notify_evening_pocket")
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")
                AdReportHelper.reportNotification("show_notif_evening_pocket")

                NotificationHelper.showNotification(
                    context!!,
                    15
                )
            } else if (!DateUtils.isSameDay(now, PreferenceUtils.get(0L, "notify_sound"))
                && PreferenceUtils.get(
                    0,
                    DateUtils.formatDay(now) + "sound_count"
                ) < 3
            ) {
                // This branch also needs the stored sound_count for today to be below 3.
                PreferenceUtils.put(now, "notify_sound")
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")
                AdReportHelper.reportNotification("show_notif_sound")

                NotificationHelper.showNotification(context!!, 16)
            } else if (!AppConfigHelper.isSignFinished() && !AppConfigHelper.hasSignedToday(
                    PreferenceUtils.get("", "sign_list").split(",")
                        .filter { it.isNotEmpty() })
                && !DateUtils.isSameDay(now, PreferenceUtils.get(0L, "notify_sign"))
            ) {
                //当天没有签到
                PreferenceUtils.put(now, "notify_sign")
                // In the condition above, an unset sign_list reads as an empty string whose split
                // gives one empty item; the filter removes it, so hasSignedToday gets an empty
                // list.
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")
                AdReportHelper.reportNotification("show_notif_sign")

                NotificationHelper.showNotification(context!!, 17)
            } else if (DateUtils.isSameDay(now, PreferenceUtils.get(0L, "today_open"))
                && !DateUtils.isSameDay(now, PreferenceUtils.get(0L, "notify_clap"))
                && abs(now - PreferenceUtils.get(0L, "today_open")) > 4 * 60 * 60 * 1000) {//当天首次启动超过4小时
                // Example: a today_open stamp at 08:00 lets this branch fire only after 12:00,
                // since the gap must exceed 14,400,000 ms.
                PreferenceUtils.put(now, "notify_clap")
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")
                AdReportHelper.reportNotification("show_notif_clap")

                NotificationHelper.showNotification(context!!, 18)
            }
            else if (abs(now - PreferenceUtils.get(0L, "notify_fun")) > 2 * 60 * 60 * 1000) { //距离上一次通知2小时
                PreferenceUtils.put(now, "notify_fun")
                PreferenceUtils.put(notifyCount + 1, DateUtils.formatDay(now) + "notify_count")

                val notifyMode = RandomUtil.nextInt(
                    19,
                    23
                )

                // 19, 20 and 21 map to clap, pocket and voice, and any other value is reported as
                // touch; the same number goes to showNotification as its type.
                val notifyModeName = when (notifyMode) {
                    19 -> {
                        "notif_fun_clap"
                    }
                    20 -> {
                        "notif_fun_pocket"
                    }
                    21 -> {
                        "notif_fun_voice"
                    }
                    else -> {
                        "notif_fun_touch"
                    }
                }

                AdReportHelper.reportNotification("show_$notifyModeName")
                NotificationHelper.showNotification(context!!, notifyMode)
            }
        }
    }

    companion object {
        /**
         * Both are built with the no-arg constructor, so context starts out null in each.
         */
        val instance = NotificationScheduler()
        val secondInstance = NotificationScheduler()
    }
}

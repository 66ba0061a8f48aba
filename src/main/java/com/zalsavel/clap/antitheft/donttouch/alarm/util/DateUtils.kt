package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    /** "yyyy-MM-dd" of the given time; used as a per-day key prefix. */
    fun formatDay(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(time)

    fun getCurrentDate(): String = formatDay(System.currentTimeMillis())

    fun isSameDay(first: Long, second: Long): Boolean = formatDay(first) == formatDay(second)

    /** Days since the app was installed: 0 on the day of installation. */
    fun currentDay(): Int {
        val context = BaseAppl.instance!!
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installed).toInt()
    }
}

/*
 * Decides on each broadcast whether to bring up CloseActivity and start the clap service. The
 * decision rests on the mode passed in at construction and on the stored "clap_model" and
 * "clap_isopen" preferences; the intent's contents are never read. Every branch needs
 * "clap_isopen" true and a matching "clap_model": mode 0 needs 2, mode 1 needs 1, mode 2 needs 0,
 * mode 3 needs 3, and any other mode needs 4. Every branch except mode 2 also holds back while
 * CloseActivity or TouchCloseActivity is current. Mode 2 instead holds back while the device is
 * interactive with the in-use option on, or while the clock is inside a saved daily time window.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingAdvancedConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SettingAdvancedConfigTypeToken
import com.google.gson.Gson
import prefs.PreferenceUtils
import remoteconfig.RemoteConfig
import usingtime.UsingTimeConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the activity whose application, system services and startActivity are used, and the mode
 * that picks one branch of onReceive; one instance only ever runs that one branch.
 */
class CloseAlarmReceiver(
    private val activity: NewMainActivity,
    private val mode: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val clapModel: Int
        when (mode) {
            0 -> {
                // isShowing is true when the application reports CloseActivity or
                // TouchCloseActivity through isCurrentActivity, and either one blocks the launch.
                val isShowing =
                    (activity.application as BaseAppl).isCurrentActivity(CloseActivity::class.java) ||
                            (activity.application as BaseAppl)
                                .isCurrentActivity(TouchCloseActivity::class.java)
                // The stored value is cast to Number before toInt, with 0 passed as the default,
                // so "clap_model" has to be saved as a numeric type.
                clapModel = (PreferenceUtils.get(0, "clap_model") as Number).toInt()

                if (!isShowing && clapModel == 2 && PreferenceUtils.get(
                        false,
                        "clap_isopen"
                    )
                ) {
                    // Only mode 0 and the fallback branch write true to "is_open_close_activity",
                    // and they do it before the launch request.
                    PreferenceUtils.put(true, "is_open_close_activity")
                    val openIntent = Intent(context, CloseActivity::class.java)
                    openIntent.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(openIntent)
                    // In every branch of this method the clap service is started right after the
                    // launch request, so the two never happen apart.
                    ClapServiceHub.startClap()
                }
            }

            1 -> {
                val isShowing =
                    (activity.application as BaseAppl).isCurrentActivity(CloseActivity::class.java) ||
                            (activity.application as BaseAppl)
                                .isCurrentActivity(TouchCloseActivity::class.java)
                clapModel = (PreferenceUtils.get(0, "clap_model") as Number).toInt()

                if (!isShowing && clapModel == 1 && PreferenceUtils.get(
                        false,
                        "clap_isopen"
                    )
                ) {
                    val openIntent = Intent(context, CloseActivity::class.java)
                    openIntent.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(openIntent)
                    ClapServiceHub.startClap()
                }
            }

            2 -> {
                clapModel = (PreferenceUtils.get(0, "clap_model") as Number).toInt()

                // Unlike the other branches, mode 2 does not check which activity is current.
                if (clapModel == 0 && PreferenceUtils.get(
                        false,
                        "clap_isopen"
                    )
                ) {
                    val configType = SettingAdvancedConfigTypeToken().type
                    var parsedConfig: SettingAdvancedConfig? = null
                    // Gson returns null for an empty JSON string, and the elvis below turns that
                    // into a default config, just as it does for a swallowed exception.
                    try {
                        val json = RemoteConfig.getInstance().getString("setting_advanced_config")
                        parsedConfig = Gson().fromJson(json, configType)
                    } catch (e: Exception) {
                        // falls back to the default config below
                    }
                    val advancedConfig: SettingAdvancedConfig =
                        parsedConfig ?: SettingAdvancedConfig()
                    val advancedItem = advancedConfig.value
                    // The saved "isopen_usingphone" choice comes first; the remote item's value,
                    // or false when that item is null, is passed only as the default.
                    val isUsingDisabled = PreferenceUtils.get(
                        advancedItem?.isUseingDisable ?: false,
                        "isopen_usingphone"
                    )
                    // isInteractive reports whether the device is in its interactive state, which
                    // is the state in which the screen is on.
                    val isInteractive =
                        (activity.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

                    // the alarm is skipped while the phone is in use and that option is on
                    val skippedWhileUsing = isInteractive && isUsingDisabled
                    // Stays false when the in-use check already skips the alarm or when the time
                    // window option is off, so the window can only stop a launch and never force
                    // one.
                    var isWithinTimeRange = false
                    if (!skippedWhileUsing) {
                        val isUsingTimeOpen = PreferenceUtils.get(
                            UsingTimeConfig.isTimeDisable(),
                            "isopen_usingtime"
                        )
                        // The window edges are stored as "HH:mm" strings, the same shape
                        // TimeRangePicker writes.
                        val from = PreferenceUtils.get(
                            UsingTimeConfig.getDefaultFrom(),
                            "usingtime_from"
                        )
                        val to = PreferenceUtils.get(
                            UsingTimeConfig.getDefaultTo(),
                            "usingtime_to"
                        )

                        if (isUsingTimeOpen) {
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            val fromDate = sdf.parse(from)
                            val toDate = sdf.parse(to)
                            // Seconds and milliseconds are zeroed so that now compares at minute
                            // precision with the parsed edges, which carry no seconds.
                            val now = Calendar.getInstance().apply {
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }.time
                            // Starts from the parsed time, which sits on the epoch date, then
                            // moves the year and day of year to today, so only the hour and minute
                            // come from the stored string.
                            val fromCal = Calendar.getInstance().apply {
                                fromDate?.let { time = it }
                                set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
                                set(
                                    Calendar.DAY_OF_YEAR,
                                    Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                )
                            }
                            val toCal = Calendar.getInstance().apply {
                                toDate?.let { time = it }
                                set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
                                set(
                                    Calendar.DAY_OF_YEAR,
                                    Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                )
                            }
                            // a range crossing midnight is moved onto consecutive days
                            if (fromCal.after(toCal)) {
                                // Example with 22:00 to 06:00: at 23:30 now is not before 22:00,
                                // so the end moves to 06:00 tomorrow and now falls inside; at
                                // 02:00 now is before 22:00, so the start moves to 22:00 yesterday
                                // and now again falls inside.
                                if (now.before(fromCal.time)) {
                                    fromCal.add(Calendar.DAY_OF_YEAR, -1)
                                } else {
                                    toCal.add(Calendar.DAY_OF_YEAR, 1)
                                }
                            }
                            // Both ends are exclusive. With 09:00 to 17:00, a now of exactly 09:00
                            // is outside, so the alarm can still open. A window whose start equals
                            // its end never contains now.
                            isWithinTimeRange = now.after(fromCal.time) && now.before(toCal.time)
                        }
                    }

                    // The screen opens and the service starts only when neither suppression
                    // applies.
                    if (!skippedWhileUsing && !isWithinTimeRange) {
                        val openIntent = Intent(context, CloseActivity::class.java)
                        openIntent.flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(openIntent)
                        ClapServiceHub.startClap()
                    }
                }
            }

            3 -> {
                val isShowing =
                    (activity.application as BaseAppl).isCurrentActivity(CloseActivity::class.java) ||
                            (activity.application as BaseAppl)
                                .isCurrentActivity(TouchCloseActivity::class.java)
                clapModel = (PreferenceUtils.get(0, "clap_model") as Number).toInt()

                if (!isShowing && clapModel == 3 && PreferenceUtils.get(
                        false,
                        "clap_isopen"
                    )
                ) {
                    val openIntent = Intent(context, CloseActivity::class.java)
                    openIntent.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(openIntent)
                    ClapServiceHub.startClap()
                }
            }

            else -> {
                // This branch takes every mode other than 0 to 3, negative values included, and
                // pairs them all with clap_model 4.
                val isShowing =
                    (activity.application as BaseAppl).isCurrentActivity(CloseActivity::class.java) ||
                            (activity.application as BaseAppl)
                                .isCurrentActivity(TouchCloseActivity::class.java)
                clapModel = (PreferenceUtils.get(0, "clap_model") as Number).toInt()

                if (!isShowing && clapModel == 4 && PreferenceUtils.get(
                        false,
                        "clap_isopen"
                    )
                ) {
                    PreferenceUtils.put(true, "is_open_close_activity")
                    val openIntent = Intent(context, CloseActivity::class.java)
                    openIntent.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(openIntent)
                    ClapServiceHub.startClap()
                }
            }
        }
    }
}

/*
 * Dispatches a click by type to one of three list actions. Type 0 opens the screen, dialog or
 * share sheet for a settings row, type 1 records today's check-in, and type 2 picks a sound,
 * possibly behind a rewarded ad. adapter and item are held as Any and cast inside each branch, so
 * a pairing that does not match the type throws ClassCastException. Any other type does nothing.
 * Branches 0 and 2 reach the hosting activity through the adapter's listener and do nothing while
 * it is null.
 */
package app.ui.click

import analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingItem
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignItem
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundItemEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.AboutActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityResetCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.AdapterItemListener
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.BrowserWebActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.LanguageActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RewardCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingFlashActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingSoundActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingVibrationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SettingAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SignAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SoundChooseAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SignFinishConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RatingDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RewardDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import prefs.PreferenceUtils

// type selects the click action; the two objects are its adapter and item
class OptionClickListener(@JvmField val type: Int, @JvmField val adapter: Any, @JvmField val item: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = this.adapter as SettingAdapter
                val item = this.item as SettingItem

                adapter.listener?.let {
                    val context = it.activity
                    // Every settings click is reported first, by string resource id. This includes
                    // rating and share, which return before the shared startActivity.
                    AdReportHelper.reportClickByResId(
                        context,
                        item.name,
                        context.pageName
                    )

                    // The row is matched by its name, a string resource id. An unlisted id yields
                    // null, and nothing is started.
                    val intent = when (item.name) {
                        R.string.sound_settings -> {
                            Intent(context, SettingSoundActivity::class.java)
                        }

                        R.string.flash_light -> {
                            Intent(context, SettingFlashActivity::class.java)
                        }

                        R.string.vibration -> {
                            Intent(context, SettingVibrationActivity::class.java)
                        }

                        R.string.language -> {
                            Intent(context, LanguageActivity::class.java)
                        }

                        R.string.rating -> {
                            // The rating dialog is created once per activity and then reused, but
                            // its listener is replaced on each click before it is shown.
                            if (context.ratingDialog == null) {
                                context.ratingDialog = RatingDialog(RatingDialog.VARIANT_DEFAULT)
                            }

                            context.ratingDialog?.listener = ActivityResetCallback(context, 1)

                            context.ratingDialog?.showDialog(context.supportFragmentManager)

                            // Returns because the dialog is the whole action and no intent is
                            // built.
                            return
                        }

                        R.string.share -> {
                            val share = Intent()
                            share.action = Intent.ACTION_SEND
                            var packageName: String? = null
                            // If the lookup throws, the error is ignored and the share still
                            // starts.
                            try {
                                packageName = context.packageManager.getPackageInfo(
                                    context.packageName,
                                    0
                                ).packageName
                            } catch (_: Throwable) {
                            }
                            share.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                            share.type = "text/plain"

                            context.startActivity(share)

                            return
                        }

                        R.string.about -> {
                            Intent(context, AboutActivity::class.java)
                        }

                        R.string.terms_of_service -> {
                            // Both legal pages reuse the browser screen, passing a title and a
                            // page address under the "extrs_title" and "extrs_url" extras.
                            Intent(context, BrowserWebActivity::class.java).apply {
                                putExtra("extrs_title", context.getString(R.string.terms_of_service))
                                putExtra(
                                    "extrs_url",
                                    "https://legal.example/terms-of-service"
                                )
                            }
                        }

                        R.string.privacy_policy -> {
                            Intent(context, BrowserWebActivity::class.java).apply {
                                putExtra("extrs_title", context.getString(R.string.privacy_policy))
                                putExtra(
                                    "extrs_url",
                                    "https://legal.example/privacy-policy"
                                )
                            }
                        }

                        else -> null
                    }

                    intent?.let { context.startActivity(it) }
                }


            }

            1 -> {
                val adapter = this.adapter as SignAdapter
                val view = this.item as TextView
                // A check-in happens only when the list holds a SIGN_TODAY item. Its 0-based index
                // also feeds the logged day number.
                val firstSignItem = adapter.items.indexOfFirst { it.type == SignItem.SIGN_TODAY }

                if (firstSignItem >= 0) {
                    // Dates are stored as comma-joined yyyy-MM-dd strings. The filter drops the
                    // single empty piece that split returns for an empty value, so an empty
                    // preference yields an empty list.
                    val signedDates =
                        PreferenceUtils.get("", "sign_list").split(",")
                            .filter { it.isNotEmpty() }.toMutableList()
                    // Locale.ENGLISH keeps the digits ASCII, so stored dates compare equal
                    // whatever the device language.
                    val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                        Calendar.getInstance().time
                    )

                    // A second tap on the same day adds nothing and skips the streak check. The
                    // list is still rewritten, and the success toast still shows.
                    if (!signedDates.contains(today)) {
                        signedDates.add(today)

                        val consecutiveDays = AppConfigHelper.countSignStreak(signedDates)

                        // This is an exact equality. With finishDays 7, only the check-in that
                        // makes the streak 7 sets the flag.
                        if (consecutiveDays == SignFinishConfig.finishDays) {
                            PreferenceUtils.put(true, "sign_has_finish")
                        }
                    }

                    PreferenceUtils.put(signedDates.joinToString(","), "sign_list")

                    // The items are rebuilt from the stored state rather than edited in place, and
                    // then the whole list is redrawn.
                    adapter.items = AppConfigHelper.buildSignItems()
                    adapter.notifyDataSetChanged()
                    ToastUtils.showShort(R.string.check_in_successful)
                    // Logs the 1-based position: a SIGN_TODAY item at index 2 sends "3".
                    AnalyticsLogger.logEvent(
                        "sign",
                        hashMapOf("sign" to (firstSignItem + 1).toString())
                    )
                    EventBus.post(SoundItemEvent())

                } else {
                    // Without a SIGN_TODAY item there is no check-in. The toast shows
                    // continuous_check_ins formatted with finishDays, and falls back to a fixed
                    // text if the result is empty.
                    val formatStr =
                        view.context.getString(R.string.continuous_check_ins)
                    val toastMessage = formatStr.format(SignFinishConfig.finishDays.toString())

                    ToastUtils.showShort(toastMessage.ifEmpty { "toast nothing" })
                }
            }

            2 -> {
                val adapter = this.adapter as SoundChooseAdapter

                val targetItem = this.item as VoiceItem

                // Acts only when the item differs from the current selection. An item absent from
                // items gives -1, which differs unless selectedPosition is also -1.
                if (adapter.selectedPosition != adapter.items.indexOf(targetItem)) {

                    adapter.listener?.let {
                        val context = (it as AdapterItemListener).activity
                        AdReportHelper.reportClickEvent(
                            context,
                            context.pageName,
                            targetItem.code
                        )
                        // The "add" item opens the system content picker filtered to audio, and
                        // the result goes to the activity's resultLauncher.
                        if (targetItem.code == "add") {

                            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "audio/*"
                            }

                            context.resultLauncher.launch(intent)
                        } else {
                            // Items with adType 2 may sit behind a rewarded ad. They are still
                            // selected directly when sign music is on, when the config does not
                            // allow the "Rewarded_" home icon ad, or when no rewarded ad is
                            // loaded.
                            if (targetItem.adType == 2) {

                                if (AppConfigHelper.isSignMusicOn() || !AppConfigHelper.shouldShowAd(
                                        AdConfigProvider.getRewardAdConfigValue().homeIcon,
                                        "Rewarded_"
                                    )
                                ) {
                                    // The item is stored on the activity before navigate(6), which
                                    // hands the selection off.
                                    context.pendingVoiceItem = targetItem
                                    context.navigate(6)

                                } else {
                                    if (context.adMobRewardedUtils.rewardedAd == null) {

                                        context.pendingVoiceItem = targetItem
                                        context.navigate(6)

                                    } else {
                                        // The reward dialog is created once and reused. Its
                                        // listener is replaced by a RewardCallback holding this
                                        // item.
                                        if (context.rewardDialog == null) {
                                            context.rewardDialog = RewardDialog()
                                        }

                                        context.rewardDialog?.listener =
                                            RewardCallback(context, targetItem, 1)


                                        context.rewardDialog?.showDialog(context.supportFragmentManager)
                                        // This return skips stopSoundPlayback, so playback keeps
                                        // running while the reward dialog is open. Every other
                                        // path stops it.
                                        return
                                    }
                                }
                            } else {

                                context.pendingVoiceItem = targetItem
                                context.navigate(6)
                            }
                        }
                        context.stopSoundPlayback()
                    }
                }
            }

        }
    }
}

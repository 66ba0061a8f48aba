/*
 * Handles a tap on a sound item. It marks the item as selected in the adapter, ignores repeat taps
 * within 500 ms, and counts accepted taps per day in preferences and in
 * CoroutineUtils.soundClickCount. Depending on item.adType, it then shows an interstitial, shows a
 * reward dialog, or opens SoundChooseActivity with the item code. Every path ends with a full
 * adapter refresh. The lastClickTime used for debouncing lives in AppVersionCache, so it is shared
 * with any other code that reads or writes it.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import app.common.AppVersionCache
import prefs.PreferenceUtils
import app.task2.CoroutineUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RecordToggleListener
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RewardCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SoundChooseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SoundAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RewardDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SoundItemClickListener(
    private val adapter: SoundAdapter,
    private val position: Int,
    private val item: VoiceItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stores the adapter position minus one, so position 3 selects index 2.
        adapter.selectedPosition = (position - 1)
        // With no header listener, only the selection and the refresh take effect.
        adapter.headerListener?.let { listener ->
            val activity = (listener as RecordToggleListener).activity
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            val elapsed = currentTimeMillis - AppVersionCache.lastClickTime
            // Example: an accepted tap at 1000 and a tap at 1300 give an elapsed time of 300, so
            // the second tap is ignored. lastClickTime is not updated for ignored taps, so the
            // window counts from the last accepted tap. An elapsed time of zero or less is
            // accepted.
            val isFastClick = if (elapsed > 0L && elapsed < 500L) {
                true
            } else {
                AppVersionCache.lastClickTime = currentTimeMillis
                false
            }
            if (!isFastClick) {
                AdReportHelper.reportClickEvent(
                    activity,
                    activity.pageName,
                    "sound_" + item.code
                )
                // A missing key yields the default 0, so the first tap of a day stores 1.
                val soundCount = (PreferenceUtils.get(0, dailySoundCountKey()) as Number).toInt()
                PreferenceUtils.put(soundCount + 1, dailySoundCountKey())
                CoroutineUtils.soundClickCount++

                if (item.adType == 1) {
                    //插屏广告点击
                    if (AppConfigHelper.shouldShowInterstitial(
                            AdConfigProvider.getInterstitialAdConfigValue().home,
                            AdConfigProvider.getInterstitialStrategyValue().home,
                            "home"
                        )
                    ) {
                        // The chosen code and pending action 1 are stored before the ad, and the
                        // early return skips the launch below.
                        activity.selectedCode = item.code
                        activity.pendingAction = 1
                        InterstitialAdManager.showInterstitial(activity, "NewMainActivity_Sound")
                        adapter.notifyDataSetChanged()
                        return
                    }
                } else if (item.adType == 2) {
                    // The reward path needs sign music off, the ad check to pass and a loaded
                    // rewarded ad; otherwise control falls through to the direct launch.
                    if (!AppConfigHelper.isSignMusicOn() && AppConfigHelper.shouldShowAd(
                            AdConfigProvider.getRewardAdConfigValue().homeIcon,
                            "Rewarded_"
                        )
                    ) {
                        if (activity.adMobRewardedUtils.rewardedAd != null) {
                            // The dialog is created once and then reused on later taps.
                            if (activity.rewardDialog == null) {
                                activity.rewardDialog = RewardDialog()
                            }
                            activity.refreshSoundList()
                            activity.adMobRewardedUtils.reportTag("NewMainActivity_Sound")
                            activity.rewardDialog?.listener = RewardCallback(activity, item, 0)
                            activity.rewardDialog?.showDialog(activity.supportFragmentManager)
                            adapter.notifyDataSetChanged()
                            // Returns early, so SoundChooseActivity is not opened while the reward
                            // dialog is shown.
                            return
                        }
                    }
                }

                // Reached for other adType values, or when the ad conditions fail.
                val intent = Intent(activity, SoundChooseActivity::class.java)
                intent.putExtra("select_code", item.code)
                activity.startActivity(intent)
            }
        }
        // Also runs for ignored fast taps and when there is no header listener.
        adapter.notifyDataSetChanged()
    }

    // preference key of today's sound click count
    private fun dailySoundCountKey(): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // The key is the current date as yyyyMMdd followed by "sound_count", so each day gets a
        // new key and the count starts again from 0.
        return formatter.format(calendar.time) + "sound_count"
    }
}

/*
 * Handles clicks on the sound list header, choosing the action by type. Types 0 and 1 toggle
 * arming through the holder's listener. Type 2 and any other value log a click event and then
 * either show the home interstitial, recording a pending action on the activity, or open the usage
 * guide or the voice passcode screen directly. If the holder has no listener, nothing happens. The
 * listener must be a RecordToggleListener, or the cast throws.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.HowUseActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.RecordToggleListener
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoicePasscodeActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SoundAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class HeaderClickListener(private val holder: SoundAdapter.HeaderViewHolder,private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Types 0 and 1 behave the same.
                holder.listener?.let { (it as RecordToggleListener).toggleArmed() }
            }
            1 -> {
                //开始录制
                holder.listener?.let { (it as RecordToggleListener).toggleArmed() }
            }
            2 -> {
                //操作引导
                holder.listener?.let {
                    val activity = (it as RecordToggleListener).activity
                    AdReportHelper.reportClickEvent(activity, activity.pageName, "use")
                    // The same home interstitial check gates both the guide and the passcode
                    // clicks.
                    if (AppConfigHelper.shouldShowInterstitial(
                            AdConfigProvider.getInterstitialAdConfigValue().home,
                            AdConfigProvider.getInterstitialStrategyValue().home,
                            "home"
                        )
                    ) {
                        // When the ad is shown, this listener does not open the guide itself; it
                        // stores 2 on the activity to mark the guide click.
                        activity.pendingAction = 2
                        //插屏广告点击
                        InterstitialAdManager.showInterstitial(activity, "NewMainActivity_Use")
                    } else {
                        val intent = Intent(activity, HowUseActivity::class.java)
                        // The guide receives the activity's current clapMode under
                        // "intent_param_mode".
                        intent.putExtra("intent_param_mode", activity.clapMode)
                        activity.startActivity(intent)
                    }
                }
            }
            else -> {
                // Reached for any type other than 0, 1 or 2.
                holder.listener?.let {
                    val activity = (it as RecordToggleListener).activity
                    AdReportHelper.reportClickEvent(activity, activity.pageName, "passcode")
                    if (AppConfigHelper.shouldShowInterstitial(
                            AdConfigProvider.getInterstitialAdConfigValue().home,
                            AdConfigProvider.getInterstitialStrategyValue().home,
                            "home"
                        )
                    ) {
                        // Stores 3 to mark the passcode click, the counterpart of 2 for the guide.
                        activity.pendingAction = 3
                        //插屏广告点击
                        InterstitialAdManager.showInterstitial(activity, "NewMainActivity_Password")
                    } else {
                        // Unlike the guide, the passcode screen is started with no extras.
                        activity.startActivity(Intent(activity, VoicePasscodeActivity::class.java));
                    }
                }
            }
        }
    }
}

/*
 * Routes one click to one of three targets, chosen by the action code fixed at construction.
 * Action 0 treats target as a LocalNotificationActivity and reopens the main screen. Action 1
 * treats it as a NewMainActivity and changes its mode, either at once or by recording it as
 * pending and showing an interstitial. Any other action treats it as a VoiceLanguageAdapter and
 * selects a language row. The target is cast without a check, so an action that does not match the
 * target throws ClassCastException on click, and position is a mode for actions 0 and 1 but a list
 * index otherwise.
 */
package app.alarm.ui

import android.content.Intent
import android.view.View
import com.zalsavel.clap.antitheft.donttouch.alarm.notification.LocalNotificationActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.VoiceLanguageAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager

class ClickHandler(
    val target: Any,
    val position: Int,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {  // LocalNotificationActivity click
                // opens the main screen in the given mode
                val activity = target as LocalNotificationActivity

                val intent = Intent(activity, NewMainActivity::class.java)
                intent.putExtra("intent_param_mode", position)
                // The flag lets the start go ahead even when no existing task is used, and
                // finish() then closes the notification screen so it does not stay under the main
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            1 -> {  // NewMainActivity click
                val activity = target as NewMainActivity
                // Clicking the mode that is already active does nothing, with no ad check and no
                // switch.
                if (activity.clapMode != position) {
                    val shouldShowInterstitial = AppConfigHelper.shouldShowInterstitial(
                        AdConfigProvider.getInterstitialAdConfigValue().home,
                        AdConfigProvider.getInterstitialStrategyValue().home,
                        "home"
                    )
                    if (shouldShowInterstitial) {
                        // On this branch the switch is only stored in pendingAction and
                        // pendingMode; switchMode is not called here.
                        activity.pendingAction = 0
                        activity.pendingMode = position
                        InterstitialAdManager.showInterstitial(activity, "NewMainActivity_Fun")
                    } else {
                        activity.switchMode(position)
                    }
                }
            }
            else -> {  // VoiceLanguageAdapter item click
                val adapter = target as VoiceLanguageAdapter
                val listener = adapter.listener
                // With a null listener the label, code and report are skipped, but the row below
                // is still marked selected.
                listener?.let {
                    val activity = listener.activity
                    // folderName is passed to getText, so it holds a string resource id, and
                    // languageList!! throws if the list is null.
                    activity.languageTextView.text = activity.languageTextView.context.getText(
                        activity.languageList!![position].folderName
                    )
                    activity.selectedLanguageCode = activity.languageList!![position].code
                    AdReportHelper.reportClickByResId(
                        activity,
                        activity.languageList!![position].folderName,
                        activity.pageName
                    )
                }
                adapter.selectedPosition = position
                // Every row is rebound so that the highlight moves from the old row to the new
                // one.
                adapter.notifyDataSetChanged()
            }
        }
    }
}

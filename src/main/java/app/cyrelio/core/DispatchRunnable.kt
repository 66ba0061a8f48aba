package app.cyrelio.core

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.service.KeywordListeningService
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ServiceRunnable
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.CountDownActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SubscriptionActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceSelectActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceTextActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import threading.TaskExecutor

/**
 * Runs one deferred action on [target]; [type] selects which one.
 */
class DispatchRunnable(
  @JvmField val target: Any,
  @JvmField val type: Int
) : Runnable {

    override fun run() {

        when (type) {
            13 -> {
                val outerClass = target as KeywordListeningService
                // If the executor rejects the task, it is dropped and the service keeps running.
                try {
                    TaskExecutor.getInstance().execute(ServiceRunnable(outerClass, 0))
                } catch (e: Exception) {
                    // the task is dropped if it cannot be scheduled
                }
            }
            14 -> {
                val outerClass = target as CountDownActivity
                // A finishing activity is left alone, so no tick updates a closing screen or
                // re-arms the countdown.
                if (!outerClass.isFinishing) {
                    // The count is decremented before display, so 3 seconds left shows 2, and the
                    // next tick is then scheduled.
                    outerClass.remainingSeconds--
                    outerClass.tv_countdown.text = outerClass.remainingSeconds.toString()
                    outerClass.tickCountdown()
                }
            }
            15 -> {
                val outerClass = target as SubscriptionActivity
                // Exactly one of the two panels is visible, chosen by the current subscription
                // state.
                if (AppConfigHelper.isSignFinished()) {
                    outerClass.llHasSubscription.visibility = View.VISIBLE
                    outerClass.llNoSubscription.visibility = View.GONE
                } else {
                    outerClass.llHasSubscription.visibility = View.GONE
                    outerClass.llNoSubscription.visibility = View.VISIBLE
                }
            }
            16 -> {
                val outerClass = target as VoiceSelectActivity
                outerClass.run {
                    val filter = languageEditText.text.toString()
                    // An empty filter shows every language; otherwise matching is a
                    // case-insensitive substring test on the localized folder name.
                    val filteredList = if (TextUtils.isEmpty(filter)) {
                        SupportedLanguage.values().toMutableList()
                    } else {
                        SupportedLanguage.values().filter {
                            getString(it.folderName).contains(filter, ignoreCase = true)
                        }.toMutableList()
                    }
                    // The activity's list and the adapter's items get the same filtered list
                    // before the adapter is refreshed.
                    languageList = ArrayList(filteredList)
                    languageAdapter?.items = filteredList
                    languageAdapter?.notifyDataSetChanged()
                }
            }
            17 -> {
                val outerClass = target as VoiceTextActivity
                outerClass.run {
                    // The cursor goes to the end of the existing text before the keyboard is
                    // requested.
                    voiceTextEditText.requestFocus()
                    voiceTextEditText.setSelection(voiceTextEditText.text.length)
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(voiceTextEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            18 -> (target as SoundPlayer).release()
        }
    }
}

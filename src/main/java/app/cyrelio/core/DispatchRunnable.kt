/*
 * Holds a target object and an integer code, and when run casts the target to the class that code
 * expects and performs one service or UI step on it. Codes 13 to 18 each map to one class. Any
 * other code does nothing, and a target of the wrong class throws ClassCastException at the cast.
 * Cases 14 to 17 change views, so they belong on the thread that owns those views.
 */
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
                val service = target as KeywordListeningService
                try {
                    // Hands a ServiceRunnable with code 0 to the shared executor instead of doing
                    // the work here; a scheduling failure is swallowed, so the caller gets no
                    // signal.
                    TaskExecutor.getInstance().execute(ServiceRunnable(service, 0))
                } catch (e: Exception) {
                    // the task is dropped if it cannot be scheduled
                }
            }
            14 -> {
                val activity = target as CountDownActivity
                // A finishing activity is skipped so its views are not updated. Otherwise
                // remainingSeconds 5 becomes 4, "4" is shown, and tickCountdown is called.
                if (!activity.isFinishing) {
                    activity.remainingSeconds--
                    activity.tv_countdown.text = activity.remainingSeconds.toString()
                    activity.tickCountdown()
                }
            }
            15 -> {
                val activity = target as SubscriptionActivity
                // Exactly one of the two layouts ends up visible, chosen by isSignFinished().
                if (AppConfigHelper.isSignFinished()) {
                    activity.llHasSubscription.visibility = View.VISIBLE
                    activity.llNoSubscription.visibility = View.GONE
                } else {
                    activity.llHasSubscription.visibility = View.GONE
                    activity.llNoSubscription.visibility = View.VISIBLE
                }
            }
            16 -> {
                (target as VoiceSelectActivity).run {
                    val filter = languageEditText.text.toString()
                    // An empty query keeps every language. Otherwise a language stays when its
                    // localized folderName string contains the query in any case, so "EN" matches
                    // a name containing "en".
                    val filteredList = if (TextUtils.isEmpty(filter)) {
                        SupportedLanguage.values().toMutableList()
                    } else {
                        SupportedLanguage.values().filter {
                            getString(it.folderName).contains(filter, ignoreCase = true)
                        }.toMutableList()
                    }
                    // The activity's list and the adapter both receive the filtered result, and
                    // notifyDataSetChanged redraws the whole list.
                    languageList = ArrayList(filteredList)
                    languageAdapter?.items = filteredList
                    languageAdapter?.notifyDataSetChanged()
                }
            }
            17 -> {
                (target as VoiceTextActivity).run {
                    voiceTextEditText.requestFocus()
                    // Setting the selection to the text length puts the caret after the last
                    // character before the keyboard is requested.
                    voiceTextEditText.setSelection(voiceTextEditText.text.length)
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(voiceTextEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            18 -> (target as SoundPlayer).release()
        }
    }
}

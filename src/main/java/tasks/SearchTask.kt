package tasks

import app.cyrelio.core.DispatchRunnable
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.VoiceSelectActivity
import java.util.TimerTask

/** Runs the language filter on the main thread once typing has paused. */
class SearchTask(val activity: VoiceSelectActivity, val type: Int) : TimerTask() {
    override fun run() {
        activity.handler.post(DispatchRunnable(activity, 16))
    }
}

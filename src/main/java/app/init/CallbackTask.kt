package app.init

import android.os.Handler
import android.os.Looper
import app.callback.Callback
import com.appsflyer.AppsFlyerLib

/**
 * Constructor argument order picks the task type: (tracker, callBack) dispatches, (callBack,
 * tracker) sets the customer user id and hands it to the callback.
 */
class CallbackTask : Runnable {
    private var callBack: Callback
    private var tracker: CyreLioInit
    private var taskType: Int

    constructor(tracker: CyreLioInit, callBack: Callback) {
        taskType = 0
        this.tracker = tracker
        this.callBack = callBack
    }

    constructor(callBack: Callback, tracker: CyreLioInit) {
        taskType = 1
        this.tracker = tracker
        this.callBack = callBack
    }

    override fun run() {
        when (taskType) {
            0 -> {
                // Deliver on the main thread once the id is known, otherwise queue the callback
                if (CyreLioInit.getDtId().length > 0) {
                    // Posts a type 1 task, so setCustomerUserId and the callback run on the
                    // main looper.
                    Handler(Looper.getMainLooper()).post(
                        CallbackTask(
                            callBack,
                            tracker
                        )
                    )
                } else {
                    // Drained later by CyreLioIdTask type 0.
                    tracker.pendingTasks.add(callBack)
                }
            }
            1 -> {
                val id = CyreLioInit.getDtId()
                AppsFlyerLib.getInstance().setCustomerUserId(id)
                callBack.onResult(id)
            }
        }
    }
}

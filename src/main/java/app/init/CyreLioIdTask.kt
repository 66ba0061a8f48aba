/*
 * Runs one of two jobs for an id, chosen by taskType. Type 0 flushes the callbacks that
 * CallbackTask queued in tracker.pendingTasks while no id was known: it sets the AppsFlyer
 * customer user id and passes the id to each one. Any other type launches a coroutine with the
 * config repository and the id, and stores the id as the "#dt_id" common property.
 */
package app.init

import ai.cyrelio.analytics.data.`b$v`
import app.cyrelio.core.PresetPropManager
import app.monitor.Coordinator
import app.task2.CoroutineUtils
import com.appsflyer.AppsFlyerLib

class CyreLioIdTask : Runnable {
    private var taskType: Int
    private var tracker: CyreLioInit
    private var id: String

    constructor(tracker: CyreLioInit, id: String, taskType: Int) {
        this.taskType = taskType
        this.tracker = tracker
        this.id = id
    }

    override fun run() {
        when (taskType) {
            0 -> {
                // Hand the id to every queued callback, then drop them
                for (callBack in tracker.pendingTasks) {
                    if(callBack==null)
                        continue
                    // Each non-null entry sets the same customer user id and is called with the id.
                    AppsFlyerLib.getInstance().setCustomerUserId(id)
                    callBack.onResult(id)
                }
                // Emptying the queue after the loop stops a later flush from calling the same
                // callbacks again.
                tracker.pendingTasks.clear()
            }
            else -> {
                val configRepository = tracker.configRepository
                // With no config repository, no coroutine is launched, but the common property
                // below is still written.
                if (configRepository != null) {
                    val coordinator = Coordinator.get()
                    CoroutineUtils.launchAsync(
                        coordinator,
                        `b$v`(configRepository, id, null)
                    )
                }
                val manager = PresetPropManager.getInstance()
                // When no manager instance exists, the id is not recorded as a common property.
                if (manager != null) {
                    manager.commonProps.put("#dt_id", id)
                }
            }
        }
    }
}

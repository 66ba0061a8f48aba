/*
 * Stores one event asynchronously: posts an InsertEventTask carrying all arguments to the shared
 * task queue and returns without waiting for it.
 */
package ai.cyrelio.analytics.core

import org.json.JSONObject
import app.monitor.TaskQueueProvider
import app.init.EventUploadManager
import app.init.InsertEventTask

internal fun enqueueEventLambda(
    manager: EventUploadManager,
    eventType: Int,
    eventTime: String,
    data: JSONObject,
    table: String,
    callback: (Int, String) -> Unit
) {
    TaskQueueProvider.getInstance().post(InsertEventTask(
        manager, eventType, eventTime, data, table, callback
    ))
}

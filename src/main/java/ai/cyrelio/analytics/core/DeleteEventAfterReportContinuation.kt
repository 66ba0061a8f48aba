/*
 * Holds saved state for a suspended deleteEventAfterReport call and re-enters it on the manager,
 * passing nulls and itself, when resumed.
 */
package ai.cyrelio.analytics.core

import app.init.EventUploadManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteEventAfterReportContinuation(
    private val manager: EventUploadManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedArg: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit; the lower label bits stay intact.
        label = label or Int.MIN_VALUE
        return manager.deleteEventAfterReport(null, null, null, this)
    }
}

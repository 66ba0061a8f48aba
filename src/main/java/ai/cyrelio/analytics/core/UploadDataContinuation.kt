/*
 * Holds saved state for a suspended uploadData call and re-enters it on the manager, passing null
 * and itself, when resumed.
 */
package ai.cyrelio.analytics.core

import app.init.EventUploadManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadDataContinuation(
    private val manager: EventUploadManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedArg: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit; the lower label bits are kept.
        label = label or Int.MIN_VALUE
        return manager.uploadData(null, this)
    }
}

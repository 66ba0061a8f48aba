/*
 * Holds saved state for a suspended internalInit call and re-enters that call with this object
 * when resumed.
 */
package ai.cyrelio.analytics.api

import analytics.AbstractAnalytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InternalInitContinuation(
    private val analytics: AbstractAnalytics,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedArg: Any? = null
    var savedArgTwo: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower bits of label intact.
        label = label or Int.MIN_VALUE
        return analytics.internalInit(null, this)
    }
}

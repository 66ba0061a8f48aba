@file:JvmName("TimeoutKt")

package kotlinx.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Arms the timer of [coroutine] and runs [block] on it without dispatching.
 * Returns [COROUTINE_SUSPENDED] if the block suspended, otherwise its result. A timeout
 * raised by [coroutine] itself does not propagate; a failure of the block itself is rethrown.
 */
fun setupTimeout(coroutine: v1, block: Function2<*, *, *>): Any? {
    val handle = com.facebook.applinks.b_2.V(coroutine.d.context).j(coroutine.e, coroutine, coroutine.c)
    coroutine.i(l0_2(handle, 0))
    var outcome: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (block as (Any?, Any?) -> Any?).invoke(coroutine, coroutine)
    } catch (e: Throwable) {
        // A thrown failure becomes an r_2 outcome, so it goes through the same state check as a
        // returned value.
        r_2(false, e)
    }
    // Stays COROUTINE_SUSPENDED when the block suspended or when S returned a0_2.e.
    var result: Any? = COROUTINE_SUSPENDED
    if (outcome !== COROUTINE_SUSPENDED) {
        val state = coroutine.S(outcome)
        if (state !== a0_2.e) {
            if (state is r_2) {
                val cause = state.a
                // Only a timeout raised by this coroutine is absorbed; any other cause is
                // rethrown.
                if (cause !is TimeoutCancellationException || cause.a !== coroutine) {
                    throw cause
                }
                // Even after its own timeout, a failure the block itself produced is still
                // rethrown.
                if (outcome is r_2) {
                    throw outcome.a
                }
            } else {
                outcome = a0_2.l(state)
            }
            result = outcome
        }
    }
    return result
}

/**
 * Runs [block] with a timeout of [timeMillis] and returns `null` if the timeout was exceeded
 * or [timeMillis] is not positive.
 */
suspend fun withTimeoutOrNull(timeMillis: Long, block: Function2<*, *, *>): Any? {
    // A zero or negative limit returns null without running the block.
    if (timeMillis <= 0L) return null
    var coroutine: v1? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = v1(timeMillis, uCont)
            // Kept outside the lambda so the catch below can tell this call's timeout from an
            // outer one.
            coroutine = timeoutCoroutine
            setupTimeout(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Only this call's own timeout becomes null; any other one propagates
        if (e.a !== coroutine) {
            throw e
        }
        return null
    }
}

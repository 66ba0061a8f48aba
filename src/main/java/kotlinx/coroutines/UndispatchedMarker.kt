package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that is its own key.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    /**
     * Being its own key, it is looked up in a context as context[UndispatchedMarker].
     */
    override val key: CoroutineContext.Key<*> get() = this
}

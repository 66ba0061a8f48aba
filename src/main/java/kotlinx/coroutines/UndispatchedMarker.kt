package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that is its own key.
 */
object z1_2 : CoroutineContext.Element, CoroutineContext.Key<z1_2> {
    /**
     * Being its own key, it is looked up in a context as context[z1_2].
     */
    override val key: CoroutineContext.Key<*> get() = this
}

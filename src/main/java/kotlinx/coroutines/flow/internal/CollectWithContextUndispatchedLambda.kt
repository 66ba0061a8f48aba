package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.h_2

// Suspend block that passes the collector on to this operator's own collection
internal fun d_2.collectWithContextUndispatchedBlock(): suspend (h_2) -> Unit = { collector ->
    g(collector)
}

package app.monitor

import ai.cyrelio.analytics.taskqueue.`c$a`
import com.facebook.internal.g0_2
import functions.TaskBlock
import kotlinx.coroutines.d0_2
import kotlinx.coroutines.e0_2

class TaskSubmitter(deferred: e0_2, queue: Taskqueue) {
    val deferred: d0_2 = deferred
    val queue: Taskqueue = queue

    // Starts the block asynchronously on the queue; the resulting submitter is not kept
    fun submit(block: TaskBlock) {
        // The task captures this submitter; the one created below is never referenced.
        val task = `c$a`(block, this, null)
        TaskSubmitter(g0_2.g(queue, task), queue)
    }
}

/*
 * Runs one step of a monitor cycle chosen by type: type 1 posts a type-2 check to the reporter's
 * task queue, and type 2 reports stack traces of workers not in state 1, sets every state to 2
 * and, if the monitor has started, posts type 3, which like 0 and any other value calls
 * scheduleInit.
 */
package app.monitor

import errors.ErrorReporter
import reporting.AdEventReporter

class TaskRunnable(val monitor: MonitorQueue, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> monitor.scheduleInit()
            // Nothing is posted when taskQueue() returns null, so in that case the type-2 check
            // never runs.
            1 -> AdEventReporter.taskQueue()?.post(TaskRunnable(monitor, 2))
            2 -> {
                // Report the stack of each worker that has not reached state 1, then mark all as 2
                if (monitor.primaryState != 1) {
                    val stack = PrimaryWorker.getInstance().thread.stackTrace.contentToString()
                    ErrorReporter.report(AdEventReporter.reporter(), 4001, stack, null, 0, 12)
                }
                if (monitor.secondaryState != 1) {
                    val stack = SecondaryWorker.getInstance().thread.stackTrace.contentToString()
                    ErrorReporter.report(AdEventReporter.reporter(), 4002, stack, null, 0, 12)
                }
                if (monitor.tertiaryState != 1) {
                    val stack = TertiaryWorker.getInstance().thread.stackTrace.contentToString()
                    ErrorReporter.report(AdEventReporter.reporter(), 4003, stack, null, 0, 12)
                }
                monitor.primaryState = 2
                monitor.secondaryState = 2
                monitor.tertiaryState = 2
                if (monitor.started) {
                    // Type 3 falls to the else branch, so this task calls scheduleInit and starts
                    // the cycle again.
                    AdEventReporter.taskQueue()?.post(TaskRunnable(monitor, 3))
                }
            }
            else -> monitor.scheduleInit()
        }
    }
}

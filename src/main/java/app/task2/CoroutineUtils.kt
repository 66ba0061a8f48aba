/*
 * Holds shared counters and a flag as plain static fields that Java code can read.
 */
package app.task2

object CoroutineUtils {
    @JvmField
    var pendingTasks: Int = 0

    @JvmField
    var activeTasks: Int = 0

    @JvmField
    var maxTasks: Int = 0

    @JvmField
    var isRunning = false

    @JvmField
    var soundClickCount: Int = 0
}

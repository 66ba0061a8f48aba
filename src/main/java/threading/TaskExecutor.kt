package threading

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** One background thread for short app tasks. */
class TaskExecutor private constructor() : Executor by Executors.newSingleThreadExecutor() {
    companion object {
        private val instance = TaskExecutor()

        @JvmStatic
        fun getInstance(): TaskExecutor = instance
    }
}

/*
 * Fine-level log lines for TaskQueue tasks.
 */
package logging

import concurrent.TaskQueue

object TaskLogger {
    @JvmStatic
    fun log(task: TaskQueue.Task, tag: Any, message: String) {
        TaskQueue.logger.fine("$tag ${task.name}: $message")
    }

    /** Nanoseconds as whole microseconds, milliseconds or seconds, whichever fits. */
    @JvmStatic
    fun formatDuration(nanos: Long): String = when {
        nanos <= -999_500_000L -> "${(nanos - 500_000_000L) / 1_000_000_000L} s"
        nanos <= -999_500L -> "${(nanos - 500_000L) / 1_000_000L} ms"
        nanos <= 0L -> "${(nanos - 500L) / 1_000L} µs"
        nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
        nanos < 999_500_000L -> "${(nanos + 500_000L) / 1_000_000L} ms"
        else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s"
    }
}

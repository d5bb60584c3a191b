/*
 * Queue of tasks run by a TaskRunnable (branch 6) on the backend's executor. nextTask and add are
 * called with the queue's lock held.
 */
package concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.logging.Logger

class TaskQueue(@JvmField val backend: Backend) {
    class Backend(@JvmField val executor: Executor)

    /** A named unit of work; tag names the queue or group it belongs to in logs. */
    class Task(@JvmField val name: String, @JvmField val tag: Any?, private val block: Runnable) {
        fun run() = block.run()
    }

    private val ready = ArrayDeque<Task>()

    fun add(task: Task) {
        ready.addLast(task)
    }

    fun nextTask(): Task? = ready.pollFirst()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskQueue::class.java.name)

        @JvmStatic
        fun runTask(queue: TaskQueue, task: Task) {
            task.run()
        }
    }
}

/*
 * A ThreadPoolExecutor that catches OutOfMemoryError thrown by the parent's execute or submit
 * call. The caller sees no exception: plain execute drops the task, and each submit returns a
 * CompletedFuture holding null. The overloads that take a fallback run that Runnable before
 * returning.
 */
package executor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SafeThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {

    init {
        // Core threads also end after keepAliveTime idle, so a pool with no work can shrink to
        // zero threads.
        allowCoreThreadTimeOut(true)
    }

    override fun execute(command: Runnable) {
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            // safe exit
        }
    }

    override fun submit(task: Runnable): Future<*> {
        return try {
            super.submit(task)
        } catch (e: OutOfMemoryError) {
            CompletedFuture(null)
        }
    }

    fun execute(command: Runnable, fallback: Runnable?) {
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            // The fallback runs on the calling thread; if it is null, the task is simply dropped.
            fallback?.run()
        }
    }

    override fun <T : Any> submit(task: Runnable, result: T): Future<T> {
        return try {
            super.submit(task, result)
        } catch (e: OutOfMemoryError) {
            CompletedFuture(null)
        }
    }

    fun submit(task: Runnable, fallback: Runnable?): Future<*> {
        return try {
            super.submit(task)
        } catch (e: OutOfMemoryError) {
            // The fallback finishes before the null future is handed back.
            fallback?.run()
            CompletedFuture(null)
        }
    }

    override fun <T : Any> submit(task: Callable<T>): Future<T> {
        return try {
            super.submit(task)
        } catch (e: OutOfMemoryError) {
            CompletedFuture(null)
        }
    }
}

/*
 * Wraps the default thread factory and renames each thread it makes; for a name of "io", threads
 * are called io-th-1, io-th-2 and so on.
 */
package executor

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val threadFactory = Executors.defaultThreadFactory()
    private val threadCount = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val thread = threadFactory.newThread(runnable)
        // Because incrementAndGet is atomic, threads created at the same time still get distinct
        // numbers, starting from 1.
        thread.name = "$name-th-" + threadCount.incrementAndGet()
        return thread
    }
}

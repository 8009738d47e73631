/*
 * Wraps executors taken from a container in coroutine dispatchers, with four shared instances that
 * differ only in their kind number. create sends every kind to createExecutor. That method builds
 * a QualifiedKey pairing a qualifier annotation with the Executor type and passes it to
 * container.e. It then casts the result to Executor and wraps it in an ExecutorDispatcher. Kind 0
 * uses BackgroundExecutor, 1 BlockingExecutor, 2 LightweightExecutor, and any other value
 * UiExecutor.
 */
package app.concurrent

import androidx.appcompat.widget.i3_2
import components.InstanceFactory
import components.QualifiedKey
import coroutines.ExecutorDispatcher
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightweightExecutor
import qualifiers.UiExecutor
import java.util.concurrent.Executor

class ExecutorComponent(val kind: Int) : InstanceFactory {
    companion object {
        val BACKGROUND = ExecutorComponent(0)
        val BLOCKING = ExecutorComponent(1)
        val LIGHTWEIGHT = ExecutorComponent(2)
        val UI = ExecutorComponent(3)
    }

    /**
     * Every branch gives the same call, so the kind choice happens only inside createExecutor; the
     * return type is Any to match InstanceFactory.
     */
    override fun create(container: i3_2): Any {
        return when (kind) {
            0 -> createExecutor(container)
            1 -> createExecutor(container)
            2 -> createExecutor(container)
            else -> createExecutor(container)
        }
    }

    fun createExecutor(container: i3_2): ExecutorDispatcher {
        return when (kind) {
            0 -> {
                val instance = container.e(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java))
                // The cast throws ClassCastException if whatever container.e returns for this key
                // is not an Executor.
                val executor = instance as Executor
                ExecutorDispatcher(executor)
            }
            1 -> {
                val instance = container.e(QualifiedKey(BlockingExecutor::class.java, Executor::class.java))
                val executor = instance as Executor
                ExecutorDispatcher(executor)
            }
            2 -> {
                val instance = container.e(QualifiedKey(LightweightExecutor::class.java, Executor::class.java))
                val executor = instance as Executor
                ExecutorDispatcher(executor)
            }
            else -> {
                // Reached for kind 3 (UI) and also for any unexpected value such as 7, so no kind
                // falls through without a dispatcher.
                val instance = container.e(QualifiedKey(UiExecutor::class.java, Executor::class.java))
                val executor = instance as Executor
                ExecutorDispatcher(executor)
            }
        }
    }
}

package app.datastore.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.coroutines.k_2

public class FlowWrapper<T> : Flow<T> {
    private val block: Any?
    private val kind: Int

    /**
     * kind 0 or 1 picks the FlowCollectorWrapper mode for a plain Flow upstream.
     */
    constructor(upstream: Flow<*>, kind: Int) {
        block = upstream
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            0 -> {
                (block as Flow<Any?>).collect(FlowCollectorWrapper(collector as FlowCollector<Any?>, 0))
            }
            1 -> {
                (block as Flow<Any?>).collect(FlowCollectorWrapper(collector as FlowCollector<Any?>, 1))
            }
            else -> {
                // Any kind other than 0 or 1 runs block as a StateSyncLambda.
                val safeCollector = k_2(collector, coroutineContext)
                try {
                    (block as StateSyncLambda<*>)(safeCollector)
                } finally {
                    // Released in finally, so it also runs when the lambda throws or collection is
                    // cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    constructor(upstream: StateSyncLambda<*>) {
        block = upstream
        kind = 2
    }
}

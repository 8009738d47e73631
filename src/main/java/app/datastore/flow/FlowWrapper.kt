/*
 * Adapts an upstream flow so each value, read as a millisecond timestamp, reaches the collector as
 * true while it is not before the current time.
 */
package app.datastore.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FlowWrapper<T> : Flow<T> {
    private val block: Any?
    private val kind: Int

    constructor(upstream: Flow<*>, kind: Int) {
        block = upstream
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Any kind other than 0 or 1 returns without collecting upstream.
        when (kind) {
            0 -> {
                (block as Flow<Any?>).collect(FlowCollectorWrapper(collector as FlowCollector<Any?>, 0))
            }
            1 -> {
                (block as Flow<Any?>).collect(FlowCollectorWrapper(collector as FlowCollector<Any?>, 1))
            }
        }
    }
}

package app.datastore.flow

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper(
    private val upstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Treats the value as a millisecond timestamp and emits a Boolean.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            else -> {
                // Emits whether the given timestamp has not passed yet
                val lp = value as Number
                val n = Calendar.getInstance().timeInMillis
                // An equal timestamp still emits true.
                upstream.emit((lp.toLong() >= n))
            }
        }
    }
}

package app.datastore.flow

import androidx.datastore.preferences.protobuf.o1_2
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper(
    private val upstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Mode 0 unwraps a State into its value or rethrows its stored exception. Any other mode
     * treats the value as a millisecond timestamp and emits a Boolean.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> when (val state = value as State<*, *>) {
                is Closed -> throw state.exception
                is Failed -> throw state.exception
                is Value -> upstream.emit(state.value)
                is Uninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw o1_2(0)
            }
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

/*
 * Sends a StateUpdate on store.updates when the current state is not a Value, then collects a flow
 * built over store.state through FlowWrapper kind 0.
 */
package app.datastore.flow

import kotlinx.coroutines.flow.FlowCollector
import ya.n_2

class StateSyncLambda<T>(private val store: Store<T>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        var stateFlow = store.state.value
        
        if (stateFlow !is Value) {
            val syncResult = StateUpdate(stateFlow)
            store.updates.send(syncResult)
        }

        val flow = n_2(store.state, SyncLambda(stateFlow, null), 0)
        FlowWrapper<Any?>(flow, 0).collect(collector)
    }
}

package app.ui

import app.store.StoreViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Feeds a store flag into the store screen's state; kind 3: the rewarded ad's ad-free period is
 * running (StoreState.isAdHasBeenViewed).
 */
class ViewModelCollector(
    private val viewModel: StoreViewModel,
    private val kind: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value replaces isAdHasBeenViewed, and other state fields survive concurrent
        // updates.
        viewModel.stateFlowSource.update { it.copy(isAdHasBeenViewed = value) }
    }
}

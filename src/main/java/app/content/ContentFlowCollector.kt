/*
 * Reads the main store's DataStore data through a PolicyGateCollector built with the store and the
 * value 1, and writes each value it passes on into stateRef's mainState.
 */
package app.content

import app.consent.PolicyGateCollector
import app.consent.MainSettingsStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun collectContentFlow(dependencies: BillingViewModel) {
    val mainStore = dependencies.mainRepository.mainStore as MainSettingsStore
    mainStore.getDataStore(context = mainStore.context).data.collect(
        PolicyGateCollector(
            FlowCollector { uiState ->
                dependencies.stateRef.update { it.copy(mainState = uiState) }
            },
            mainStore,
            1,
        )
    )
}

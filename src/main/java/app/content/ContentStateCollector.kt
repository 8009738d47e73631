/*
 * Copies every value of the main store's data flow into stateRef's contentState, suspending while
 * that flow runs.
 */
package app.content

import app.consent.MainSettingsStore
import kotlinx.coroutines.flow.update

internal suspend fun collectContentState(dependencies: BillingViewModel) {
    (dependencies.mainRepository.mainStore as MainSettingsStore).getDataFlow().collect { contentState ->
        dependencies.stateRef.update { it.copy(contentState = contentState) }
    }
}

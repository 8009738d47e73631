package app.content

import app.consent.IndexedMapCollector
import app.consent.MainSettingsStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends for as long as the store's data flow runs, so it should be launched in its own
 * coroutine.
 */
internal suspend fun collectContentFlow(dependencies: AppDependencies) {
    val mainStore = dependencies.mainRepository.mainStore as MainSettingsStore
    mainStore.getDataStore(context = mainStore.context).data.collect(
        IndexedMapCollector(
            FlowCollector { uiState ->
                dependencies.stateRef.update { it.copy(mainState = uiState) }
            },
            mainStore,
            3,
        )
    )
}

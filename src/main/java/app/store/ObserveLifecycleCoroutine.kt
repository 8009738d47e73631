/*
 * Feeds main store data to an adapter bound to the view model.
 */
package app.store

import app.settings.SettingToggleAdapter

suspend fun observeLifecycleCoroutine(viewModel: StoreViewModel) {
    viewModel.mainRepository.mainDataStore.storeData
        .collect(SettingToggleAdapter(viewModel, 5))
}

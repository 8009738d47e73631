/*
 * Streams a boolean preference flag from the preferences store to a view-model-bound collector.
 */
package app.store

import app.datastore.SettingsRepositoryImpl
import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import app.datastore.flow.FlowWrapper
import app.ui.ViewModelCollector

suspend fun priceLoadCoroutine(viewModel: StoreViewModel){
    // Requires the concrete repository and store types, or these casts throw.
    val source = (viewModel.settingsRepository as SettingsRepositoryImpl).source as AppPrefsStore
    val data = source.dataStore(source.context).data

    FlowWrapper<Boolean>(PreferenceFlagFlow(data, source, 4), 1)
        .collect(ViewModelCollector(viewModel, 3))
}

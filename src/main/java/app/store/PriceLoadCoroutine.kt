package app.store

import app.datastore.SettingsRepositoryImpl
import app.flow.WrappedFlow
import app.source.SettingsMappedFlow
import app.source.SettingsSource
import app.ui.ViewModelCollector

suspend fun priceLoadCoroutine(viewModel: StoreViewModel){
    // Casts assume the concrete repository and source types; any other implementation throws
    // ClassCastException.
    val source = (viewModel.settingsRepository as SettingsRepositoryImpl).source as SettingsSource
    val data = source.dataStore(source.context).data

    // Collection suspends until the settings flow completes or the caller's coroutine is
    // cancelled.
    WrappedFlow(SettingsMappedFlow(data, source, 4), 1)
        .collect(ViewModelCollector(viewModel, 3))
}

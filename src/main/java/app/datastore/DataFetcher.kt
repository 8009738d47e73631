/*
 * Reads the settings value at index 3 once, taking the flow's first emission.
 */
package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import kotlinx.coroutines.flow.first

suspend fun DataStores.fetchData(): Any? {
    val store = settingsDataStore as AppPrefsStore
    return PreferenceFlagFlow(store.getDataStore(store.context).data, store, 3).first()
}

package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.BoolFieldEmitterK
import app.consent.asEdit

/**
 * Stores the value through BoolFieldEmitterK.
 */
suspend fun DataStores.writeAcceptStorageShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(BoolFieldEmitterK(store, value, null).asEdit())
}

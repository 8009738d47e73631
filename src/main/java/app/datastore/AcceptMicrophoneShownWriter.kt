package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.BoolFieldEmitterI
import app.consent.asEdit

/**
 * Writes the value through BoolFieldEmitterI; the cast fails unless settingsDataStore is an
 * AppPrefsStore.
 */
suspend fun DataStores.writeAcceptMicrophoneShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(BoolFieldEmitterI(store, value, null).asEdit())
}

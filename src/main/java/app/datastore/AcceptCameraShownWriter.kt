package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.BoolFieldEmitterJ
import app.consent.asEdit

/**
 * Writes the value through BoolFieldEmitterJ in one edit; the cast needs an AppPrefsStore.
 */
suspend fun DataStores.writeAcceptCameraShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(BoolFieldEmitterJ(store, value, null).asEdit())
}

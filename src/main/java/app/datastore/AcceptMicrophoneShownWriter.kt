package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.AcceptMicrophoneShownEdit
import app.consent.asEdit

/**
 * Writes the value through AcceptMicrophoneShownEdit; the cast fails unless settingsDataStore is an
 * AppPrefsStore.
 */
suspend fun DataStores.writeAcceptMicrophoneShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    // Suspends until DataStore has persisted the edit; a failed write throws out of this call.
    store.getDataStore(store.context).edit(AcceptMicrophoneShownEdit(store, value, null).asEdit())
}

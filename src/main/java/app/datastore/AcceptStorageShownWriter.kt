/*
 * Persists the accept-storage-shown flag in the settings DataStore as a single edit transaction.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.AcceptStorageShownEdit
import app.consent.asEdit

/**
 * Stores the value through AcceptStorageShownEdit.
 */
suspend fun DataStores.writeAcceptStorageShown(value: Boolean) {
    // Throws ClassCastException when settingsDataStore is some other AppSettingsSource.
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(AcceptStorageShownEdit(store, value, null).asEdit())
}

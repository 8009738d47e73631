package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.AcceptStorageShownEdit
import app.consent.asEdit

/**
 * Despite the name, this writes: it stores the value through AcceptStorageShownEdit.
 */
suspend fun DataStores.updateSettingsValue(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(AcceptStorageShownEdit(store, value, null).asEdit())
}

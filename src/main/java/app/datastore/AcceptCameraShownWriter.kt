package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.AcceptCameraShownEdit
import app.consent.asEdit

/**
 * Writes the value through AcceptCameraShownEdit in one edit; the cast needs an AppPrefsStore.
 */
suspend fun DataStores.writeAcceptCameraShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    // edit applies the change atomically and suspends until DataStore has written it.
    store.getDataStore(store.context).edit(AcceptCameraShownEdit(store, value, null).asEdit())
}

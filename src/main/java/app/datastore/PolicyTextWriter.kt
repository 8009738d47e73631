package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.MainSettingsStore
import app.consent.StringOwnerEmitterE
import app.consent.asEdit

/**
 * The cast fails unless mainDataStore is a MainSettingsStore; the string goes to
 * StringOwnerEmitterE inside a single edit.
 */
suspend fun MainStoreHolder.writePolicyText(value: String) {
    val store = mainDataStore as MainSettingsStore
    store.getDataStore(store.context).edit(StringOwnerEmitterE(store, value, null).asEdit())
}

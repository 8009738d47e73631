package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.MainSettingsStore
import app.consent.PolicyTextEdit
import app.consent.asEdit

/**
 * The cast fails unless mainDataStore is a MainSettingsStore; the string goes to
 * PolicyTextEdit inside a single edit.
 */
suspend fun MainStoreHolder.writePolicyText(value: String) {
    val store = mainDataStore as MainSettingsStore
    // The string is stored as given; no trimming or length check happens here.
    store.getDataStore(store.context).edit(PolicyTextEdit(store, value, null).asEdit())
}

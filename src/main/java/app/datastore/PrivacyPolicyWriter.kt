package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.PrivacyPolicyEdit
import app.consent.MainSettingsStore

/**
 * Writes the passed value rather than inverting the stored one; the cast
 * needs a MainSettingsStore.
 */
suspend fun MainStoreHolder.writePrivacyPolicy(value: Boolean) {
    val store = mainDataStore as MainSettingsStore
    // Unlike the other writers, the edit runs inside a lambda instead of through asEdit.
    store.getDataStore(store.context).edit { prefs -> PrivacyPolicyEdit(store, value)(prefs) }
}

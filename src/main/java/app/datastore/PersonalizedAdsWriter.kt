package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.BoolOwnerEmitterD
import app.consent.asEdit
import app.consent.MainSettingsStore

/**
 * The cast fails unless mainDataStore is a MainSettingsStore; the edit applies the write as one
 * atomic DataStore transaction.
 */
suspend fun MainStoreHolder.writePersonalizedAds(value: Boolean) {
    val store = mainDataStore as MainSettingsStore
    store.getDataStore(store.context).edit(BoolOwnerEmitterD(store, value, null).asEdit())
}

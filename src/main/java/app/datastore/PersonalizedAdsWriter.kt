/*
 * Saves the personalized-ads choice to the main settings store through one DataStore edit.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.PersonalizedAdsEdit
import app.consent.asEdit
import app.consent.MainSettingsStore

suspend fun MainStoreHolder.writePersonalizedAds(value: Boolean) {
    // Throws ClassCastException unless mainDataStore is a MainSettingsStore.
    val store = mainDataStore as MainSettingsStore
    store.getDataStore(store.context).edit(PersonalizedAdsEdit(store, value, null).asEdit())
}

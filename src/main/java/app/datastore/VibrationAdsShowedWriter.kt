/*
 * Saves the vibration-ads-shown flag to the settings store in one DataStore edit.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.VibrationAdsShowedEdit
import app.consent.asEdit

suspend fun DataStores.writeVibrationAdsShowed(value: Boolean) {
    // The cast throws unless settingsDataStore is an AppPrefsStore.
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(VibrationAdsShowedEdit(store, value, null).asEdit())
}

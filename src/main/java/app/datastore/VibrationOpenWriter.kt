package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.VibrationOpenEdit
import app.consent.asEdit

/**
 * Same cast rule as writeVibrationAdsShowed; this writes the flag through VibrationOpenEdit instead of
 * VibrationAdsShowedEdit.
 */
suspend fun DataStores.writeVibrationOpen(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    // Suspends until the write is persisted; failures surface as exceptions here.
    store.getDataStore(store.context).edit(VibrationOpenEdit(store, value, null).asEdit())
}

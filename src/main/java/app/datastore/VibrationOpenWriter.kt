package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.BoolFieldEmitterD
import app.consent.asEdit

/**
 * Same cast rule as writeVibrationAdsShowed; this writes the flag through BoolFieldEmitterD instead of
 * BoolFieldEmitterF.
 */
suspend fun DataStores.writeVibrationOpen(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(BoolFieldEmitterD(store, value, null).asEdit())
}

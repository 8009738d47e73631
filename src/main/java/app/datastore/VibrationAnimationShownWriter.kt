package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.VibrationAnimationShownEdit
import app.consent.asEdit

/**
 * Stores a Boolean through VibrationAnimationShownEdit; the cast fails unless settingsDataStore is an
 * AppPrefsStore.
 */
suspend fun DataStores.writeVibrationAnimationShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    // The stored value is replaced with the argument, whatever it was before.
    store.getDataStore(store.context).edit(VibrationAnimationShownEdit(store, value, null).asEdit())
}

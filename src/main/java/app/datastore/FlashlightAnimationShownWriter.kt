package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightAnimationShownEdit
import app.consent.asEdit

/**
 * Stores the given value rather than flipping the current one; it needs
 * settingsDataStore to be an AppPrefsStore.
 */
suspend fun DataStores.writeFlashlightAnimationShown(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    // One edit transaction; it suspends until written and rethrows any write failure to the
    // caller.
    store.getDataStore(store.context).edit(FlashlightAnimationShownEdit(store, value, null).asEdit())
}

package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightAnimationShownEdit
import app.consent.asEdit

/**
 * Despite the name, this stores the given value rather than flipping the current one; it needs
 * settingsDataStore to be an AppPrefsStore.
 */
suspend fun DataStores.toggleSettings(value: Boolean) {
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit(FlashlightAnimationShownEdit(store, value, null).asEdit())
}

/*
 * Tells whether the stored expiry time at settings index 4 is now or still in the future.
 */
package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import java.util.Calendar
import kotlinx.coroutines.flow.first

suspend fun DataStores.isBeforeExpiry(): Boolean {
    val store = settingsDataStore as AppPrefsStore
    // Equal times count as not expired.
    return if ((PreferenceFlagFlow(store.getDataStore(store.context).data, store, 4).first() as Number).toLong() < Calendar.getInstance().timeInMillis) false else true
}

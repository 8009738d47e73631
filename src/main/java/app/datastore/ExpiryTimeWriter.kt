/*
 * Stores an expiry time 24 hours after now, which isBeforeExpiry later compares against the clock.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.ExpiryTimeEmitter
import java.util.Calendar

suspend fun DataStores.writeExpiryTime(): Unit {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // Adds 24 × 3,600,000 ms to the current time.
    calendar.add(Calendar.HOUR, 24)
    val store = settingsDataStore as AppPrefsStore
    store.getDataStore(store.context).edit { prefs -> ExpiryTimeEmitter(store, calendar.timeInMillis)(prefs) }
}

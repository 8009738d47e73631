package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import kotlinx.coroutines.flow.first

/**
 * Reads one snapshot through PreferenceFlagFlow at index 6 and returns it; the cast fails unless
 * settingsStore is an AppPrefsStore.
 */
class VibrationOpenReader(private val store: DataStores){
    /**
     * Returns Any?, so callers cast the result; nothing here checks that it is a Boolean.
     */
    suspend operator fun invoke(): Any? =
        (store.settingsStore as AppPrefsStore).let { ctrl ->
            PreferenceFlagFlow(ctrl.getDataStore(ctrl.context).data, ctrl, 6)
                .first()
        }
}

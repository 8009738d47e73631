package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FirstServiceStartEdit

/**
 * Writes value into the settings store through FirstServiceStartEdit; the cast requires an AppPrefsStore.
 */
class UpdateFirstServiceStartJob(private val mStoreData: DataStores, private val value: Boolean) {
    /**
     * Suspends until DataStore has written the value; a failed write throws to the caller.
     */
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FirstServiceStartEdit(ctrl, value))
        }
    }
}

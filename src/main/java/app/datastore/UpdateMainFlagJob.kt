package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FirstServiceStartEdit

/**
 * Writes el into the settings store through FirstServiceStartEdit; the cast requires an AppPrefsStore.
 */
class UpdateMainFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FirstServiceStartEdit(ctrl, el))
        }
    }
}

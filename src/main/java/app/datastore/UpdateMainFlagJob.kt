package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.MainFlagEdit

/**
 * Writes el into the settings store through MainFlagEdit; the cast requires an AppPrefsStore.
 */
class UpdateMainFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(MainFlagEdit(ctrl, el))
        }
    }
}

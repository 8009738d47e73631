package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.MainFlagEdit

/**
 * Writes value into the settings store through MainFlagEdit; the cast requires an AppPrefsStore.
 */
class UpdateFirstServiceStartJob(private val mStoreData: DataStores, private val value: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(MainFlagEdit(ctrl, value))
        }
    }
}

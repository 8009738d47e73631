package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightOpenEdit

/**
 * Writes el into the settings store through FlashlightOpenEdit; the cast requires an AppPrefsStore.
 */
class UpdateNotifyFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FlashlightOpenEdit(ctrl, el))
        }
    }
}

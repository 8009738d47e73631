package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightOpenEdit

/**
 * Writes value into the settings store through FlashlightOpenEdit; the cast requires an AppPrefsStore.
 */
class UpdateFlashlightOpenJob(private val mStoreData: DataStores, private val value: Boolean) {
    /**
     * The value is stored as passed; the current stored value plays no part.
     */
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FlashlightOpenEdit(ctrl, value))
        }
    }
}

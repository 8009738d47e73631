package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.CameraPermissionRequestedEdit

/**
 * Writes el into the settings store through CameraPermissionRequestedEdit; the cast requires an AppPrefsStore.
 */
class UpdateWifiFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(CameraPermissionRequestedEdit(ctrl, el))
        }
    }
}

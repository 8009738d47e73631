package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.CameraPermissionRequestedEdit

/**
 * Writes value into the settings store through CameraPermissionRequestedEdit; the cast requires an AppPrefsStore.
 */
class UpdateCameraPermissionRequestedJob(private val mStoreData: DataStores, private val value: Boolean) {
    /**
     * The edit suspends until persisted; the given value is written, not toggled.
     */
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(CameraPermissionRequestedEdit(ctrl, value))
        }
    }
}

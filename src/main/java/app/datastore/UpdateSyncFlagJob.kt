package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightAdsShowedEdit

/**
 * Writes el into the settings store through FlashlightAdsShowedEdit; the cast requires an AppPrefsStore.
 */
class UpdateSyncFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FlashlightAdsShowedEdit(ctrl, el))
        }
    }
}

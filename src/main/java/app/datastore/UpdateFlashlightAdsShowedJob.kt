package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.FlashlightAdsShowedEdit

/**
 * Writes value into the settings store through FlashlightAdsShowedEdit; the cast requires an AppPrefsStore.
 */
class UpdateFlashlightAdsShowedJob(private val mStoreData: DataStores, private val value: Boolean) {
    /**
     * Awaited as one DataStore transaction; readers see the new value once this returns.
     */
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(FlashlightAdsShowedEdit(ctrl, value))
        }
    }
}

package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.ThemeAdsShowedEdit

/**
 * Writes el into the settings store through ThemeAdsShowedEdit; the cast requires an AppPrefsStore.
 */
class UpdateAutoFlagJob(private val mStoreData: DataStores, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(ThemeAdsShowedEdit(ctrl, el))
        }
    }
}

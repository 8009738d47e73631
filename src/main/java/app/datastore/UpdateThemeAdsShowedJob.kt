package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.ThemeAdsShowedEdit

/**
 * Writes value into the settings store through ThemeAdsShowedEdit; the cast requires an AppPrefsStore.
 */
class UpdateThemeAdsShowedJob(private val mStoreData: DataStores, private val value: Boolean) {
    /**
     * One atomic edit; an I/O failure during the write is thrown from here.
     */
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(ThemeAdsShowedEdit(ctrl, value))
        }
    }
}

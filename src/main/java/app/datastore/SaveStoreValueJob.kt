/*
 * Writes number into the settings DataStore through IntValueEdit in a single edit. The cast throws
 * unless settingsStore is an AppPrefsStore.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.IntValueEdit

class SaveStoreValueJob(private val mStoreData: DataStores, private val number: Int) {
    suspend operator fun invoke() {
        (mStoreData.settingsStore as AppPrefsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(IntValueEdit(ctrl, number))
        }
    }
}

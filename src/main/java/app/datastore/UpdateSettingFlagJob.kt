/*
 * Saves el into the main settings DataStore in a single edit built from BoolOwnerEmitterB. The
 * cast throws unless mainStore is a MainSettingsStore.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.BoolOwnerEmitterB
import app.consent.asEdit
import app.consent.MainSettingsStore

class UpdateSettingFlagJob(private val mStoreData: MainStoreHolder, private val el: Boolean) {
    suspend operator fun invoke() {
        (mStoreData.mainStore as MainSettingsStore).let { ctrl ->
            ctrl.getDataStore(ctrl.context).edit(
                BoolOwnerEmitterB(ctrl,el, null).asEdit()
            )

        }
    }


}

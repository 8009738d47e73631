package app.datastore

import app.consent.AppPrefsStore
import app.consent.IndexedFlowU
import kotlinx.coroutines.flow.first

/**
 * Whether the settings were never loaded since the first service start (FIRST_SERVICE_START,
 * index 5): FlashlightCollector clears it once it has loaded them.
 */
class FirstServiceStartCheck(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = ((repository as DataStores).settingsDataStore as AppPrefsStore).let {
        IndexedFlowU(it.getDataStore(it.context).data, it, 5).first() as Boolean
    }
}

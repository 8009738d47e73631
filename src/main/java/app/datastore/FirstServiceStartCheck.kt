package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import kotlinx.coroutines.flow.first

/**
 * Whether the settings were never loaded since the first service start (FIRST_SERVICE_START,
 * index 5): SettingsStateLoader clears it once it has loaded them.
 */
class FirstServiceStartCheck(private val repository: SettingsRepository) {
    suspend operator fun invoke(): Boolean = ((repository as DataStores).settingsDataStore as AppPrefsStore).let {
        // The result is cast to Boolean, so a null or non-Boolean value throws instead of giving
        // false.
        PreferenceFlagFlow(it.getDataStore(it.context).data, it, 5).first() as Boolean
    }
}

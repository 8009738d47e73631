/*
 * Collects a Boolean flag flow built from the preference store's data and passes each value to the
 * owner's setVisibleVibrationAnimation through SettingToggleAdapter kind 1.
 */
package app.settings

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import app.datastore.SettingsRepositoryImpl

class VibrationAnimationObserver(private val owner: SettingsViewModel) {
    suspend fun observe() {
        val prefsStore = (owner.settingsRepository as SettingsRepositoryImpl).settingsDataStore as AppPrefsStore
        val data = prefsStore.getDataStore(prefsStore.context).data
        PreferenceFlagFlow(data, prefsStore, 0)
            .collect(SettingToggleAdapter(owner, 1))
    }
}

/*
 * Collects a Boolean flag flow built from the preference store's data and passes each value to the
 * owner's setVisibleFlashlightAnimation through SettingToggleAdapter kind 2.
 */
package app.settings

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import app.datastore.SettingsRepositoryImpl

class FlashlightAnimationObserver(private val owner: SettingsViewModel) {
    suspend fun observe() {
        val prefsStore = (owner.settingsRepository as SettingsRepositoryImpl).settingsDataStore as AppPrefsStore
        val data = prefsStore.getDataStore(prefsStore.context).data
        PreferenceFlagFlow(data, prefsStore, 1)
            .collect(SettingToggleAdapter(owner, 2))
    }
}

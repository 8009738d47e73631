/*
 * Returns true at once when the main store's first data value is true. Otherwise it falls back to
 * a one-time read of preference flag 10.
 */
package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import app.consent.MainSettingsStore
import kotlinx.coroutines.flow.first

internal class ThemeAdsShowedReader(private val owner: DataStores) {
    suspend operator fun invoke() = when ((owner.mainStore as MainSettingsStore).getDataFlow().first()) {
        true -> true
        else -> (owner.settingsStore as AppPrefsStore).run {
            PreferenceFlagFlow(context.dataStore.data, this, 10).first()
        }
    }
}

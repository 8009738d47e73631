/*
 * Suspends until the settings DataStore emits, then returns that first value of preference flag 7.
 */
package app.datastore

import app.consent.AppPrefsStore
import app.consent.PreferenceFlagFlow
import kotlinx.coroutines.flow.first

internal class FlashlightOpenReader(private val owner: DataStores) {
    suspend operator fun invoke() = (owner.settingsStore as AppPrefsStore).run {
        PreferenceFlagFlow(context.dataStore.data, this, 7).first()
    }
}

package app.consent

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The content store's choice picked by [mode] (see SettingsFlowMapper): 0 the flashlight mode,
 * 1 the music set, any other the vibration mode.
 */
class SoundChoiceFlow(
    private val data: Flow<Preferences>,
    private val store: SoundChoicesStore,
    private val mode: Int,
) : Flow<Any?> {
    /**
     * Each collect wraps the downstream collector in a new SettingsFlowMapper, so mode applies to
     * every emission of data.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        data.collect(SettingsFlowMapper(collector, store, mode))
}

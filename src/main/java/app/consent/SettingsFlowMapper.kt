/*
 * Adapts a Preferences stream for SoundChoicesStore: it narrows each Preferences to one chosen
 * value, selected by mode, and passes it to downstream.
 */
package app.consent

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val settingsStore: SoundChoicesStore,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(
        preferences: Any?
    ) {
        // Mode 0 gives the flashlight string, 1 the music set and any other value the vibration
        // string. An input that is not Preferences throws ClassCastException.
        when (mode) {
            0 -> {
                val value =
                    (preferences as Preferences)[settingsStore.chosenFlashlightKey]

                downstream.emit(value)
            }

            // Only this branch has a default; the string branches emit null when their key is
            // unset.
            1 -> {
                val value =
                    (preferences as Preferences)[settingsStore.chosenMusicSetKey]
                        ?: setOf(
                            "MUSIC_DEFAULT",
                            "MUSIC_DEFAULT_0"
                        )

                downstream.emit(value)
            }

            else -> {
                val value =
                    (preferences as Preferences)[settingsStore.chosenVibrationKey]

                downstream.emit(value)
            }
        }
    }
}

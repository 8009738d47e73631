/*
 * Turns a Preferences stream into the integer stored under one key. When nothing is stored, it
 * uses a fixed default chosen by the key's name.
 */
package app.consent

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class SoundTypeResolver(
    private val downstream: FlowCollector<Any?>,
    private val key: String,
    private val settingsStore: SoundChoicesStore
) : FlowCollector<Any?> {

    override suspend fun emit(preferences: Any?) {

        // The key object is rebuilt on each emission, but keys match by name, so it reads the same
        // entry every time.
        val value =
            (preferences as Preferences)[intPreferencesKey(key)]
                ?: when {

                    key == "VIBRATION_SHORT" ||
                            key == "MUSIC_DEFAULT" ||
                            key == "FLASHLIGHT_SHORT" ||
                            key == "MUSIC_DEFAULT_0" ->
                        1

                    key == "MUSIC_RINGTONE_0" ||
                            key == "MUSIC_BELLS_0" ||
                            key == "PRANK_MUSIC_SIREN_0" ||
                            key == "PRANK_MUSIC_LAUGHING" ||
                            key == "PRANK_MUSIC_MONSTER_0" ||
                            key == "PRANK_MUSIC_LAUGHING_0" ||
                            key == "PRANK_MUSIC_BURP_0" ||
                            key == "PRANK_MUSIC_MEOW_0" ||
                            key == "PRANK_MUSIC_WOOF_0" ||
                            key == "MUSIC_SPACE_0" ||
                            key == "PRANK_MUSIC_SCREAM_0" ||
                            key == "PRANK_MUSIC_INDECENT_0" ||
                            key == "MUSIC_8BIT_0" ->
                        2

                    else -> 0
                }

        downstream.emit(value)
    }
}

/*
 * Keeps the user's chosen music set, vibration and flashlight in the DATA_STORE_CONTENT_NAME
 * preferences file. chosenMusicSet pipes the store's data through SettingsFlowMapper in mode 1,
 * and saveChosenMusicSet writes the set that the flow then emits.
 */
package app.consent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SoundChoicesStore(
    val context: Context
) : SoundChoicesSource {

    @JvmField val chosenMusicSetKey =
        stringSetPreferencesKey("CHOSEN_MUSIC_SET_KEY")

    @JvmField val chosenVibrationKey =
        stringPreferencesKey("CHOSEN_VIBRATION_KEY")

    @JvmField val chosenFlashlightKey =
        stringPreferencesKey("CHOSEN_FLASHLIGHT_KEY")

    @get:JvmName("contextDataStore")
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "DATA_STORE_CONTENT_NAME")

    fun getDataStore(context: Context) = context.dataStore

    // Emits the chosen music set, falling back to the default entries.
    fun chosenMusicSet(): Flow<Any?> = flow {
        context.dataStore.data.collect(SettingsFlowMapper(this, this@SoundChoicesStore, 1))
    }

    /**
     * The cast is unchecked. It holds because mode 1 emits either the stored string set or the
     * two-entry default set.
     */
    @Suppress("UNCHECKED_CAST")
    val choicesFlow get() = chosenMusicSet() as Flow<Set<String>>

    /**
     * Replaces the whole stored set, so callers pass the full selection, not one addition.
     */
    suspend fun saveChosenMusicSet(set: Set<String>) {
        context.dataStore.edit { preferences -> preferences[chosenMusicSetKey] = set }
    }
}

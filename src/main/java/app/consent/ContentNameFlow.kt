package app.consent

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flag stored for [contentName] (0 locked, 1 chosen, 2 unlocked), with SoundTypeResolver's
 * defaults for a name that has none.
 */
class ContentNameFlow(
    private val dataStore: Flow<Preferences>,
    private val contentName: String,
    private val choicesStore: SoundChoicesStore,
) : Flow<Int> {
    /**
     * Each collect starts its own dataStore collection with a new SoundTypeResolver. The cast
     * holds because generics are erased at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Int>) =
        dataStore.collect(SoundTypeResolver(collector as FlowCollector<Any?>, contentName, choicesStore))
}

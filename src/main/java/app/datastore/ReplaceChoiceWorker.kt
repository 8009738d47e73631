package app.datastore

import app.consent.SoundChoicesStore
import app.startup.ContentData
import kotlinx.coroutines.flow.first

/**
 * Unlike AddChoiceWorker, this always goes through replaceChoices, whether or not the key is
 * already chosen. The set is read once per call.
 */
internal class ReplaceChoiceWorker(private val repository: ContentRepository, private val request: ContentData) {
    /**
     * Invoke the suspendable function
     */
    suspend operator fun invoke() {
        (repository.contentDataStore as SoundChoicesStore).choicesFlow.first().toMutableSet().let {
            // Works on a snapshot set of the current choices; whatever replaceChoices returns is
            // saved back as the chosen set.
            repository.replaceChoices(it, request)
        }.also {
            (repository.contentDataStore as SoundChoicesStore).saveChosenMusicSet(it)
        }
    }
}

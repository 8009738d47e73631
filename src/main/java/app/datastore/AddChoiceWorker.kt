package app.datastore

import app.consent.SoundChoicesStore
import app.startup.ContentData
import kotlinx.coroutines.flow.first

/**
 * Reads the chosen set once, has the repository update a mutable copy, and saves the returned set.
 * An empty stored set goes through replaceChoices.
 */
internal class AddChoiceWorker(private val repository: ContentRepository, private val request: ContentData) {
    /**
     * Invoke the suspendable function
     */
    suspend operator fun invoke() {
        (repository.contentDataStore as SoundChoicesStore).choicesFlow.first().toMutableSet().let {
            // Known keys go through addChoice and unknown ones through replaceChoices; either result
            // replaces the saved set.
            when (it.contains(request.key)) {
                true -> repository.addChoice(it, request)
                else -> repository.replaceChoices(it, request)
            }
        }.also {
            (repository.contentDataStore as SoundChoicesStore).saveChosenMusicSet(it)
        }
    }
}

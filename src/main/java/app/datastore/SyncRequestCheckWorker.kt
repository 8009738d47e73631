package app.datastore

import app.consent.SoundChoicesStore
import app.startup.ContentData
import kotlinx.coroutines.flow.first

internal class SyncRequestCheckWorker(private val repository: ContentRepository, private val request: ContentData) {
    /**
     * Invoke the suspendable function
     */
    suspend operator fun invoke() {
        (repository.contentStore as SoundChoicesStore).choicesFlow.first().toMutableSet().let {
            // Known keys go through addKey and unknown ones through refreshKeys; either result
            // replaces the saved set.
            when (it.contains(request.key)) {
                true -> repository.addKey(it, request)
                else -> repository.refreshKeys(it, request)
            }
        }.also {
            (repository.contentStore as SoundChoicesStore).saveChosenMusicSet(it)
        }
    }
}

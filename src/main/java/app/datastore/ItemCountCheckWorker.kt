/*
 * Reads the saved choices set once and reports whether it holds exactly two entries.
 */
package app.datastore

import app.consent.SoundChoicesStore
import kotlinx.coroutines.flow.first

internal class ItemCountCheckWorker(private val repository: ContentRepository) {
    /**
     * Invoke the suspendable function
     */
    suspend operator fun invoke() = (repository.contentDataStore as SoundChoicesStore).choicesFlow.first().size == 2
}

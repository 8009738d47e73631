/*
 * Reads the first stored chosen set, copies it, removes content.name and saves the copy back. It
 * then marks that name with 2.
 */
package app.datastore

import app.consent.SoundChoicesStore
import app.startup.ContentData
import kotlinx.coroutines.flow.first

class RemoveSelectedKeyJob(
    private val mRepository: ContentRepository,
    private val content: ContentData
) {
    suspend operator fun invoke() {
        val set =
            (mRepository.contentDataStore as SoundChoicesStore).choicesFlow.first().toMutableSet()
        set.remove(content.name)
        (mRepository.contentDataStore as SoundChoicesStore).saveChosenMusicSet(set)
        mRepository.saveValue(content.name, 2)
    }
}

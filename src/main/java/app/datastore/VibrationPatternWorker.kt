/*
 * Switches the chosen vibration to content.name, doing every flag read and write through
 * ContentRepository.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.SoundChoicesStore
import app.consent.ChosenVibrationEdit
import app.consent.asEdit
import app.startup.ContentData

/**
 * Marks the three vibration keys with 2, then writes content.name through ChosenVibrationEdit and
 * stores 1 under it.
 */
class VibrationPatternWorker(private val mRepo: ContentRepository, private val content: ContentData) {
    suspend operator fun invoke() {
        mRepo.saveValue("VIBRATION_SHORT", 2)
        // Medium and long are rewritten only when getContentFlag returns nonzero. Because that
        // call turns a stored 0 into 2 while the main setting is on, a 0 is left in place only
        // when that setting is off.
        if (mRepo.getContentFlag("VIBRATION_MEDIUM") != 0) {
            mRepo.saveValue("VIBRATION_MEDIUM", 2)
        }
        if (mRepo.getContentFlag("VIBRATION_LONG") != 0) {
            mRepo.saveValue("VIBRATION_LONG", 2)
        }

        (mRepo.contentDataStore as SoundChoicesStore).getDataStore(mRepo.contentDataStore.context)
            .edit(ChosenVibrationEdit(mRepo.contentDataStore, content.name, null).asEdit())
        mRepo.saveValue(content.name, 1)

    }
}

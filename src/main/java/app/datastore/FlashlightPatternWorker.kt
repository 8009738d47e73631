/*
 * Switches the flashlight pattern to the requested one. FLASHLIGHT_SHORT is always saved as 2, and
 * MEDIUM and LONG only when their flag is nonzero. The requested name is then stored through
 * SaveFlashlightAction, and its own value is set to 1.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.consent.SaveFlashlightAction
import app.consent.SoundChoicesStore
import app.startup.ContentData

internal class FlashlightPatternWorker(private val repository: ContentRepository, private val request: ContentData) {
    /**
     * Invoke the suspendable function
     */
    suspend operator fun invoke() {
        "FLASHLIGHT_SHORT".let {
            repository.saveValue(it, 2)
        }

        "FLASHLIGHT_MEDIUM".apply {
            if (repository.getContentFlag(this) != 0) {
                repository.saveValue(this, 2)
            }
        }

        "FLASHLIGHT_LONG".apply {
            if (repository.getContentFlag(this) != 0) {
                repository.saveValue(this, 2)
            }
        }

        (repository.contentDataStore as SoundChoicesStore).run {
            context.dataStore.edit(SaveFlashlightAction(this, request.name))
        }
        // This runs after the resets, so a request named FLASHLIGHT_SHORT ends at 1 rather than 2.
        repository.saveValue(request.name, 1)
    }
}

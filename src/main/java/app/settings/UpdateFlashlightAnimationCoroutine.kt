/*
 * Saves the flashlight-animation flag on the IO dispatcher and then copies the same value into the
 * owner's visible state.
 */
package app.settings

import app.datastore.SettingsRepositoryImpl
import app.datastore.writeFlashlightAnimationShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFlashlightAnimationCoroutine(
    private val owner: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend fun run() {
        val repository = owner.settingsRepository as SettingsRepositoryImpl

        withContext(Dispatchers.IO) { repository.writeFlashlightAnimationShown(enabled) }

        // Runs only after the write returns, so a failed save leaves the visible flag unchanged.
        owner.setVisibleFlashlightAnimation(enabled)
    }
}

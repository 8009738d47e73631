/*
 * Runs the first-start check on the IO dispatcher and, only when it returns true, syncs the view
 * model with its repository.
 */
package app.settings

import app.datastore.FirstServiceStartCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstStartLoadJob  (private val controller: SettingsViewModel) {
    suspend operator fun invoke() {

        val gateOpen = withContext(Dispatchers.IO) {
            FirstServiceStartCheck(controller.settingsRepository).invoke()
        }

        if (gateOpen) {
            controller.syncWithRepository()
        }
    }
}

/*
 * Runs one detection pass for the service, doing each store call on the IO dispatcher. Without
 * content data, it writes true through SettingsTimerWriter and returns to the main screen.
 * Otherwise, it saves the inverse of the vibration flag and shows a notification.
 */
package app.detector.jobs

import app.datastore.CheckContentDataJob
import app.datastore.DataStores
import app.datastore.VibrationOpenReader
import app.datastore.SettingsFlagSaver
import app.datastore.SettingsRepository
import app.datastore.SettingsTimerWriter
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ServiceDetector.runDetectionRoutine(repository: SettingsRepository) {
    // Throws ClassCastException if the repository is not a DataStores.
    val state = repository as DataStores

    val has_content_data = withContext(Dispatchers.IO) {
        CheckContentDataJob(state)
    }

    if (!has_content_data) {
        withContext(Dispatchers.IO) { SettingsTimerWriter(state, true) }
        ServiceDetector.closeDialogsAndOpenMain(this)
        return
    }

    val hasNotifyFlag = withContext(Dispatchers.IO) { VibrationOpenReader(state) }

    // The flag is stored inverted: a read of true saves false.
    withContext(Dispatchers.IO) { SettingsFlagSaver(state, !hasNotifyFlag) }
    ServiceDetector.showNotification(this)
}

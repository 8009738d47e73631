/*
 * Runs the detection checks in order and stops at the first one that fails. Missing content data
 * and a disabled detector each write true to their own setting, then return to the main screen.
 * Only when both checks pass does it read the notify flag, store its inverse and show the
 * notification.
 */
package app.detector.jobs

import app.billing.ContextSupport
import app.datastore.DataStores
import app.datastore.ReadNotifyFlagJob
import app.datastore.SettingsRepository
import app.datastore.SettingsToggle
import app.datastore.UpdateFlashlightOpenJob
import app.datastore.UpdateCameraPermissionRequestedJob
import app.datastore.loadContentData
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ServiceDetector.runDetectionChecks(repository: SettingsRepository) {
    // Throws ClassCastException unless the repository is a DataStores.
    val store = repository as DataStores

    val has_content_data = withContext(Dispatchers.IO) {
        loadContentData(store)
    }

    if (!has_content_data) {
        withContext(Dispatchers.IO) { SettingsToggle(store, true) }
        ServiceDetector.closeDialogsAndOpenMain(this)
        return
    }
    // The detector check runs only after content data is confirmed.
    var is_detector_enabled = ContextSupport.isDetectorEnabled(this)
    if (!is_detector_enabled) {
        /* Detector disabled: close dialogs and open main */
        withContext((Dispatchers.IO)) { UpdateCameraPermissionRequestedJob(store, true) }
        ServiceDetector.closeDialogsAndOpenMain(this)
        return
    }

    val notificationEnabled = withContext(Dispatchers.IO) { ReadNotifyFlagJob(store) }
    // A notify flag of true stores false, and false stores true.
    withContext(Dispatchers.IO) { UpdateFlashlightOpenJob(store, !notificationEnabled) }
    ServiceDetector.showNotification(this)
}

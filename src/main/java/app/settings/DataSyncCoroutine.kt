/*
 * Runs a settings save job and then an expiry-time write, one after the other on the IO
 * dispatcher, and then asks the UI to request camera permission.
 */
package app.settings

import app.datastore.writeExpiryTime
import app.datastore.SaveStoreValueJob
import app.datastore.SettingsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class DataSyncCoroutine(private val owner: SettingsViewModel, private val mode: Int) {

    suspend fun run() {
        // The cast throws ClassCastException unless the owner's repository is a
        // SettingsRepositoryImpl.
        val repository = owner.settingsRepository as SettingsRepositoryImpl

        withContext(Dispatchers.IO) { SaveStoreValueJob(repository, mode)() }
        withContext(Dispatchers.IO) { repository.writeExpiryTime() }

        // This is reached only after both writes return, so an exception from either one skips the
        // permission flag.
        owner.uiState.update {
            it.copy(isRequestCameraPermission = true)
        }
    }
}

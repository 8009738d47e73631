/*
 * Writes the storage shown-accept flag to the repository on the IO dispatcher, then copies that
 * same value into the UI state.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun updateShownAcceptStorageCoroutine(viewModel: SettingsViewModel, isEnabled: Boolean) {
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setShownAcceptStorage(isEnabled)
  }
  viewModel.uiState.update { it.copy(isShownAcceptStorage = isEnabled) }
}

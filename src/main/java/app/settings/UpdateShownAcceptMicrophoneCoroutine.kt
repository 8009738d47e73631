/*
 * Writes the microphone flag to storage on IO, then to the UI state; a true value first launches a
 * repository reload without awaiting it.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun updateShownAcceptMicrophoneCoroutine(viewModel: SettingsViewModel, isEnabled: Boolean) {
  if (isEnabled) viewModel.syncWithRepository()
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setShownAcceptMicrophone(isEnabled)
  }
  viewModel.uiState.update { it.copy(isShownAcceptMicrophone = isEnabled) }
}

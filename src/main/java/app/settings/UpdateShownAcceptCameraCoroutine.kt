/*
 * Writes the camera shown-accept flag to the repository on the IO dispatcher, then copies that
 * same value into the UI state.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun updateShownAcceptCameraCoroutine(
  viewModel: SettingsViewModel,
  isEnabled: Boolean
) {
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setShownAcceptCamera(isEnabled)
  }
  viewModel.uiState.update { it.copy(isShownAcceptCamera = isEnabled) }
}

/*
 * Persists the vibration flag on the IO dispatcher, and only once that write finishes sets the
 * same flag in the UI state.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun updateVibrationOpenCoroutine(viewModel: SettingsViewModel, isEnabled: Boolean) {
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setVibrationOpen(isEnabled)
  }
  viewModel.uiState.update { it.copy(isVibrationOpen = isEnabled) }
}

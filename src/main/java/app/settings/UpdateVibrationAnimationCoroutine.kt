package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An exception from the write propagates, and the UI flag then keeps its old value.
 */
internal suspend fun updateVibrationAnimationCoroutine(viewModel: SettingsViewModel, isShown: Boolean) {
  // Persist first, then the helper sets the matching UI flag.
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setShowVibrationAnimation(isShown)
  }
  SettingsViewModel.updateShowVibrationAnimation(viewModel, isShown)
}

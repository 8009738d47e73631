package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyThemeCoroutine(viewModel: SettingsViewModel, themeId: Boolean) {
  // Persist first, then the helper sets the matching UI flag.
  withContext(Dispatchers.IO) {
    viewModel.settingsRepository.setShowVibrationAnimation(themeId)
  }
  SettingsViewModel.setCrashlyticsEnabled(viewModel, themeId)
}

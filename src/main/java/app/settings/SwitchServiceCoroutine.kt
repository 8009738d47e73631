/*
 * Stores the service flag, emits the matching start or stop effect, and only after emit returns
 * mirrors the flag in the UI state.
 */
package app.settings

import app.intent.ServiceMainStart
import app.intent.ServiceMainStop

internal suspend fun switchServiceCoroutine(
  viewModel: SettingsViewModel,
  isEnabled: Boolean
) {
  viewModel.serviceUseCase.setServiceStarted(isEnabled)
  val action = when {
    isEnabled -> ServiceMainStart.INSTANCE
    else -> ServiceMainStop.INSTANCE
  }
  viewModel.eventFlow.emit(action)
  SettingsViewModel.updateServiceStart(viewModel, isEnabled)
}

/*
 * Fills the settings screen state in one update from the service use case, the settings, main and
 * app-settings repositories and the theme preferences, then clears the first-service-start flag.
 * The loader is itself a suspend function taking a CoroutineScope, so a caller runs it by invoking
 * it, and it writes only through the view model's uiState and settings repository.
 */
package app.settings

import find.phone.location.whistle.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Holds no state of its own beyond the view model, so each invoke reads every source afresh.
 */
class SettingsStateLoader(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState

        // Every value is read again whenever the compare-and-set inside update fails
        uiState.update {
            // copy keeps any uiState fields not listed here unchanged; isThemeSwitcherChecked is
            // true only when the stored theme preference equals R.style.DarkTheme.
            uiState.value.copy(
                isServiceStart = viewModel.serviceUseCase.isServiceStarted,
                isVibrationOpen = viewModel.settingsRepository.isVibrationOpen(),
                isFlashlightOpen = viewModel.settingsRepository.isFlashlightOpen(),
                isPSMOpen = viewModel.serviceUseCase.isPsmOpen,
                isVibrationAdsShowed = viewModel.settingsRepository.isVibrationAdsShowed(),
                isFlashlightAdsShowed = viewModel.settingsRepository.isFlashlightAdsShowed(),
                isThemeAdsShowed = viewModel.settingsRepository.isThemeAdsShowed(),
                isShownAcceptMicrophone = viewModel.settingsRepository.isShownAcceptMicrophone(),
                isShownAcceptCamera = viewModel.settingsRepository.isShownAcceptCamera(),
                isShownAcceptStorage = viewModel.settingsRepository.isShownAcceptStorage(),
                isShowVibrationAnimation = viewModel.settingsRepository.isShowVibrationAnimation(),
                isShowFlashlightAnimation = viewModel.settingsRepository.isShowFlashlightAnimation(),
                vibrationString = viewModel.settingsRepository.getVibrationString(),
                flashlightString = viewModel.settingsRepository.getFlashlightString(),
                isRequestCameraPermission = viewModel.settingsRepository.isRequestCameraPermission(),
                countRewardWatched = viewModel.mainRepository.getCountRewardWatched(),
                isBlock24HourAds = viewModel.mainRepository.isBlock24HourAds(),
                isAdCancelBuy = viewModel.appSettingsSource.isAdCancelBuy(),
                isThemeSwitcherChecked = viewModel.themePreferences.getThemePreference() == R.style.DarkTheme,
            )
        }

        // Runs only after uiState has been updated, so any read of this flag during the update
        // still sees its earlier value.
        viewModel.settingsRepository.setFirstServiceStart(false)
    }
}

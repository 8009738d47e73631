package app.settings

import app.base.BaseViewModel
import app.consent.AnalyticsDataStore
import app.consent.ServiceStateSource
import app.consent.ThemePreferences
import app.datastore.MainStoreHolder
import app.datastore.SettingsRepository
import app.intent.GameEffect
import app.intent.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SettingsViewModel(
  internal val settingsRepository: SettingsRepository,
  private val mainRepository: MainStoreHolder,
  internal val serviceUseCase: ServiceStateSource,
  private val analyticaDataStore: AnalyticsDataStore,
  private val themePreferences: ThemePreferences
) : BaseViewModel() {
  /**
   * Jobs start as plain placeholders so cancel() is valid before anything has been launched.
   */
  private var syncJob: Job = Job()
  private var themeJob: Job = Job()
  private var loadJob: Job = Job()
  private var reloadJob: Job = Job()
  /**
   * No replay and no buffer, so emit suspends until a collector receives it and is lost if none
   * exists.
   */
  internal val eventFlow = MutableSharedFlow<GameEffect>()
  internal val eventFlowView: SharedFlow<GameEffect> = eventFlow.asSharedFlow()

  /**
   * All flags start false, strings empty and the count zero until the repository loader fills them
   * in.
   */
  internal val uiState =
    MutableStateFlow(
      SettingsState(
        isVibrationShowed = false,
        isShownAcceptCamera = false,
        isShownAcceptLocation = false,
        isShownAcceptMicrophone = false,
        onBoardFinished = false,
        isShownAcceptBackgroundLocation = false,
        isShownAcceptNotifications = false,
        isShownAcceptPhoneState = false,
        isSoundListShowed = false,
        isPrivacyShowed = false,
        isEarnedPointsAdsShowed = false,
        isFlashShowListOpen = false,
        cameraVideoMessage = "",
        soundListTitle = "",
        isNeedToShowRationale = false,
        homeScreenBtnShouldShown = 0,
        isShownAcceptAppLovin = false,
        isShownAcceptAppmetrica = false,
        isAdsShowed = false
      )
    )
  internal val uiStateView: StateFlow<SettingsState> = uiState.asStateFlow()

  /**
   * Tracked jobs are cancelled first, then the whole scope, and release() runs last.
   */
  override fun onCleared() {
    syncJob.cancel()
    themeJob.cancel()
    loadJob.cancel()
    reloadJob.cancel()
    // This also stops untracked launches such as those from syncWithRepository and
    // setEnabledState.
    viewModelScope.coroutineContext.cancel()
    release()
  }

  /**
   * Each call starts a new untracked load, so repeated calls may run concurrently.
   */
  internal fun syncWithRepository() {
    viewModelScope.launch {
      provideStateLoader(this@SettingsViewModel)
    }
  }

  internal fun startStateObserver() {
    // Cancelling the previous observer first keeps at most one running at a time.
    syncJob.cancel()
    syncJob = viewModelScope.launch {
      provideStateObserver(this@SettingsViewModel)
    }
  }

  internal companion object {
    /**
     * These helpers write flags whose names differ from the method names; keep the mapping when
     * editing.
     */
    internal fun setAnalyticsEnabled(viewModel: SettingsViewModel, isEnabled: Boolean) {
      viewModel.uiState.update { it.copy(isFlashShowListOpen = isEnabled) }
    }

    internal fun setDarkTheme(viewModel: SettingsViewModel, isActive: Boolean) {
      viewModel.uiState.update { it.copy(isVibrationShowed = isActive) }
    }

    internal fun setCrashlyticsEnabled(viewModel: SettingsViewModel, isEnabled: Boolean) {
      viewModel.uiState.update { it.copy(isEarnedPointsAdsShowed = isEnabled) }
    }
  }

  internal fun setEnabledState(isActive: Boolean) {
    // The state is updated only after the IO write returns; a thrown write leaves it unchanged.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        settingsRepository.setSoundNotifyEnabled(isActive)
      }
      uiState.update {
        it.copy(isShownAcceptLocation = isActive)
      }
    }
  }
}

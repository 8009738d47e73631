package app.settings

import app.base.BaseViewModel
import app.consent.AnalyticsDataStore
import app.consent.ServiceStateSource
import app.consent.ThemePreferences
import app.datastore.MainStoreHolder
import app.datastore.SettingsRepository
import app.intent.GameEffect
import app.intent.SettingsState
import kotlinx.coroutines.CoroutineScope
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class SettingsViewModel(
  internal val settingsRepository: SettingsRepository,
  private val mainStoreHolder: MainStoreHolder,
  @JvmField
  internal val serviceUseCase: ServiceStateSource,
  @JvmField
  internal val analyticsDataStore: AnalyticsDataStore,
  internal val themePreferences: ThemePreferences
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
  @JvmField
  internal val uiState =
    MutableStateFlow(
      SettingsState(
        isServiceStart = false,
        isVibrationOpen = false,
        isFlashlightOpen = false,
        isPSMOpen = false,
        isVibrationAdsShowed = false,
        isFlashlightAdsShowed = false,
        isThemeAdsShowed = false,
        isShownAcceptMicrophone = false,
        isShownAcceptCamera = false,
        isShownAcceptStorage = false,
        isShowVibrationAnimation = false,
        isShowFlashlightAnimation = false,
        vibrationString = "",
        flashlightString = "",
        isRequestCameraPermission = false,
        countRewardWatched = 0,
        isBlock24HourAds = false,
        isAdCancelBuy = false,
        isThemeSwitcherChecked = false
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
    // updateFlashlightOpen.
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
     * Each of these helpers writes one flag of the state, the one it is named after.
     */
    internal fun updatePsmOpen(viewModel: SettingsViewModel, isEnabled: Boolean) {
      viewModel.uiState.update { it.copy(isPSMOpen = isEnabled) }
    }

    internal fun updateServiceStart(viewModel: SettingsViewModel, isActive: Boolean) {
      viewModel.uiState.update { it.copy(isServiceStart = isActive) }
    }

    internal fun updateShowVibrationAnimation(viewModel: SettingsViewModel, isEnabled: Boolean) {
      viewModel.uiState.update { it.copy(isShowVibrationAnimation = isEnabled) }
    }
  }

  internal fun updateFlashlightOpen(isActive: Boolean) {
    // The state is updated only after the IO write returns; a thrown write leaves it unchanged.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        settingsRepository.setFlashlightOpen(isActive)
      }
      uiState.update {
        it.copy(isFlashlightOpen = isActive)
      }
    }
  }

  // The names the activity, the screens and the helpers use.
  internal val mainRepository get() = settingsRepository
  internal val appSettingsSource get() = settingsRepository
  val settingsState get() = uiStateView
  /** The settings state as LiveData, for the activity's observer. */
  val permissionState = MutableLiveData<SettingsState>().also { live ->
    uiStateView.onEach { live.value = it }.launchIn(viewModelScope)
  }
  fun refresh() = syncWithRepository()
  suspend fun saveVibrationAnimationShown(isEnabled: Boolean) = updateVibrationAnimationCoroutine(this, isEnabled)
  suspend fun saveFlashlightAnimationShown(isEnabled: Boolean) = UpdateFlashlightAnimationCoroutine(this, isEnabled).run()
  suspend fun switchService(isEnabled: Boolean) = switchServiceCoroutine(this, isEnabled)

  fun setVibrationEnabled(isEnabled: Boolean) {
    viewModelScope.launch { updateVibrationOpenCoroutine(this@SettingsViewModel, isEnabled) }
  }

  /** Power saving (PSM) on or off. */
  fun updateSafeEnergy(psmOpen: Boolean) {
    viewModelScope.launch(block = lambda(SetPsmOpenLambda(this, null, psmOpen)))
  }

  /** The app is seen (start) or left (stop): the detection may pause while the app is in view. */
  fun launchStart() {
    viewModelScope.launch(block = lambda(EnableSessionLambda(this, null)))
  }

  fun launchStop() {
    viewModelScope.launch(block = lambda(RecordSessionTimeLambda(this, null)))
  }

  /** Back in the app: restarts the detection that was running and loads the settings once. */
  fun launchRefresh() {
    viewModelScope.launch {
      DetectionRestartJob(this@SettingsViewModel)()
      FirstStartLoadJob(this@SettingsViewModel)()
    }
  }

  /** A permission was denied: the next ask explains how to grant it in the settings. */
  fun launchMicrophoneCheck(showSetting: Boolean) {
    viewModelScope.launch { updateShownAcceptMicrophoneCoroutine(this@SettingsViewModel, showSetting) }
  }

  fun launchStorageCheck(showSetting: Boolean) {
    viewModelScope.launch { updateShownAcceptStorageCoroutine(this@SettingsViewModel, showSetting) }
  }

  fun launchCameraCheck(showSetting: Boolean) {
    viewModelScope.launch { updateShownAcceptCameraCoroutine(this@SettingsViewModel, showSetting) }
  }

  /** The microphone was granted: the detection starts. */
  fun recordMicAccess() {
    viewModelScope.launch { switchServiceCoroutine(this@SettingsViewModel, true) }
  }

  /**
   * Two rewarded ads of the sale-reward offer are watched: the count starts again from 0, ads stay
   * off for 24 hours (the expiry is stored, DataSyncCoroutine) and the settings are read again.
   */
  suspend fun grantFreeAdsPeriod() {
    DataSyncCoroutine(this, 0).run()
    provideStateLoader(this)
  }

  fun setVisualServiceStart(isActive: Boolean) = uiState.update { it.copy(isServiceStart = isActive) }
  fun setVisibleVibrationAnimation(isVisible: Boolean) = uiState.update { it.copy(isShowVibrationAnimation = isVisible) }
  fun setVisibleFlashlightAnimation(isVisible: Boolean) = uiState.update { it.copy(isShowFlashlightAnimation = isVisible) }

  // The hand-compiled launch bodies of this package (Java SuspendLambda classes) as launch blocks.
  @Suppress("UNCHECKED_CAST")
  private fun lambda(body: Function2<*, *, *>) = body as suspend CoroutineScope.() -> Unit
}

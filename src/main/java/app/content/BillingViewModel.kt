package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.AppVersion
import app.analytics.SessionAnalytics
import app.base.BaseViewModel
import app.base.EventLiveData
import app.consent.ServiceStateSource
import app.consent.ThemePreferences
import app.datastore.MainStoreHolder
import app.datastore.SettingsRepository
import app.intent.ExtraContentEvent
import app.intent.OnLoadAds
import app.intent.ShowInterstitialAd
import app.intent.ShowSplashInterstitialAd
import app.intent.StopNavigation
import app.intent.StateContentEvent
import app.intent.UiEvent
import app.sound.ScreenNameMapping
import app.datastore.UpdateSettingFlagJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BillingViewModel(
    val mainRepository: MainStoreHolder,
    val themePreferences: ThemePreferences,
    val screenNameMapping: ScreenNameMapping,
    val analytics: Analytics,
    val settingsRepository: SettingsRepository,
    val serviceUseCase: ServiceStateSource,
    val version: AppVersion
) : BaseViewModel() {

    var adsAllowed: Boolean = false

    var currentScreen = "Splash"
    var currentState: UiEvent = StopNavigation.INSTANCE
    var showCount = 0
    val screenStateLiveData = MutableLiveData<UiEvent>()
    val adEventLiveData = EventLiveData<UiEvent>()

    var interstitialPending = false
    var rewardedPending = false
    var splashFinished = false

    /** The main store as the splash routing reads it (see AppState). */
    val stateRef = MutableStateFlow(AppState())
    val appState = EventLiveData<AppState>()
    /** Header events of the screens, rendered by the activity (MainStateHandler). */
    val headerEvents = EventLiveData<ExtraContentEvent>()

    init {
        initSession()
        viewModelScope.launch { collectContentFlow(this@BillingViewModel) }
        viewModelScope.launch { collectContentState(this@BillingViewModel) }
        viewModelScope.launch { stateRef.collect { appState.value = it } }
    }

    suspend fun resolveInterstitialEvent(screenName: String, event: UiEvent): UiEvent {
        currentScreen = screenName
        currentState = event
        // An interstitial is requested only for non-premium users while startupAdCount is
        // positive. Otherwise the given event passes through unchanged.
        return if (settingsRepository.isAdsFree() || startupAdCount <= 0) event else ShowInterstitialAd.INSTANCE
    }

    suspend fun resolveSplashInterstitialEvent(screenName: String, event: UiEvent): UiEvent {
        currentScreen = screenName
        currentState = event
        return if (settingsRepository.isAdsFree() || startupAdCount <= 0) event else ShowSplashInterstitialAd.INSTANCE
    }

    fun onAdClosed(placementId: String) {
        serviceUseCase.adShowing = false
        // startupAdCount is a companion field, so zeroing it stops startup interstitials for every
        // instance in the process.
        startupAdCount = 0
        val state = currentState
        // openSaleReward is true only when exactly three shows have been counted, so a fourth show
        // clears it again.
        state.openSaleReward = showCount == 3
        // setValue must be called on the main thread.
        adEventLiveData.setValue(state)
        analytics.trackAdIntShow(currentScreen, placementId)
    }

    fun onAdShown(placementId: String) {
        // showCount is never reset, so it counts every show during this ViewModel's lifetime.
        showCount++
        startupAdCount = 0
        serviceUseCase.adShowing = true
        analytics.trackAdIntStart(currentScreen, placementId)
    }

    fun requestInterstitial(screenName: String, destination: String) {
        viewModelScope.launch { InterstitialRequestCoroutine(this@BillingViewModel, screenName, destination).run() }
    }

    fun requestSplashInterstitial(screenName: String, destination: String) {
        viewModelScope.launch { SplashInterstitialRequestCoroutine(this@BillingViewModel, screenName, destination).run() }
    }

    fun onInterstitialTriggered(placementId: String) {
        val toScreen = currentScreen
        // This cast throws ClassCastException if analytics is not a SessionAnalytics.
        val sessionAnalytics = analytics as SessionAnalytics
        val count = sessionAnalytics.dataStore.incrementCount("COUNT_AD_INT_TRIG")
        sessionAnalytics.logEvent(
            "ad_int_trig",
            mapOf(
                "count" to count,
                "screen_name" to sessionAnalytics.screenName,
                "to_screen" to toScreen,
                "placement_id" to placementId
            )
        )
    }

    fun resetScreenState() { adEventLiveData.setValue(StopNavigation.INSTANCE) }

    val isPaused get() = stateRef.value.contentState
    val isLocked get() = stateRef.value.mainState == true

    var isRemoteConfigLoaded = false
    var remoteState = "default"

    /**
     * The remote config is loaded ([remoteState], its A/B group): the ads start with it, and the
     * splash waits for them, then routes.
     */
    fun onRemoteState(remoteState: String) {
        this.remoteState = remoteState
        isRemoteConfigLoaded = true
        adEventLiveData.setValue(OnLoadAds(remoteState))
        startSplashCountdown()
    }

    // A new session of the navigation starts on the splash.
    private fun initSession() {
        analytics.screenName = currentScreen
    }

    /** The remote config's policy text, kept in the main store. */
    fun savePolicyText(text: String) = PolicyTextCallback(this)(text)

    fun updateAdsFree(isAdsFree: Boolean) {
        scope().launch { UpdateSettingFlagJob(mainRepository, isAdsFree)() }
    }

    fun navigateBack(screenName: String?) {
        viewModelScope.launch { PopBackStackCoroutine(this@BillingViewModel, screenName).run() }
    }

    fun launchPage(destinationId: Int, route: String) {
        viewModelScope.launch { NavigateToScreenCoroutine(this@BillingViewModel, destinationId, route).run() }
    }

    fun clearPrivacyChoice() {
        viewModelScope.launch { PolicyClearCoroutine(this@BillingViewModel).run() }
    }

    /** The privacy policy is accepted: on to the Game screen, or to the VIP offer (PrivacyAcceptedCoroutine). */
    fun onPrivacyAccepted() {
        viewModelScope.launch { PrivacyAcceptedCoroutine(this@BillingViewModel).run() }
    }

    fun openContentListFromSettings(listName: String, header: String) {
        viewModelScope.launch { SettingsToContentListCoroutine(this@BillingViewModel, listName, header).run() }
    }

    /** Opens the inner list [listName] of the sound chooser (an interstitial may come first). */
    fun openInnerList(listName: String, header: String) {
        viewModelScope.launch { MusicToInnerListCoroutine(this@BillingViewModel, listName, header).run() }
    }

    fun openContentListFromGame(listName: String, header: String) {
        viewModelScope.launch { GameToContentListCoroutine(this@BillingViewModel, listName, header).run() }
    }

    /** Starts the splash's wait for the ads, then its routing (CountdownCoroutine). */
    fun startSplashCountdown() {
        viewModelScope.launch { CountdownCoroutine(this@BillingViewModel).run() }
    }

    /** The VIP offer is declined: on to the Game screen (SaleVipToGameCoroutine). */
    suspend fun initState() = SaleVipToGameCoroutine(this).run()

    /** What the header asks of the screen below it (the store's ControlActionContent). */
    val stateEvent = EventLiveData<StateContentEvent>()

    companion object {
        // Set to 0 once an interstitial has been shown or closed.
        @JvmField
        var startupAdCount = 1

        // Taps on the screens' buttons.
        @JvmField
        var clickCount = 0
    }
}

package app.content

import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.AppVersion
import app.analytics.SessionAnalytics
import app.base.BaseViewModel
import app.consent.ServiceStateSource
import app.consent.ThemePreferences
import app.datastore.MainStoreHolder
import app.datastore.SettingsRepository
import app.intent.ShowInterstitialAd
import app.intent.ShowSplashInterstitialAd
import app.intent.StopNavigation
import app.intent.UiEvent
import app.sound.ScreenNameMapping
import kotlinx.coroutines.launch

class BillingViewModel(
    val mainRepository: MainStoreHolder,
    val themePreferences: ThemePreferences,
    val screenNameMapping: ScreenNameMapping,
    val analytica: Analytics,
    val settingsRepository: SettingsRepository,
    val serviceUseCase: ServiceStateSource,
    val version: AppVersion
) : BaseViewModel() {

    var adsAllowed: Boolean = false

    var currentScreen = "Splash"
    var currentState: UiEvent = StopNavigation
    var showCount = 0
    val screenStateLiveData = MutableLiveData<UiEvent>()
    val adEventLiveData = MutableLiveData<UiEvent>()

    var interstitialPending = false
    var rewardedPending = false
    var bannerPending = false

    init {
        initSession()
        scope().launch { ContentFlowCollector(this@BillingViewModel).run() }
        scope().launch { ContentStateCollector(this@BillingViewModel).run() }
    }

    suspend fun resolveInterstitialEvent(screenName: String, event: UiEvent): UiEvent {
        currentScreen = screenName
        currentState = event
        // An interstitial is requested only for non-premium users while startupAdCount is
        // positive. Otherwise the given event passes through unchanged.
        return if (settingsRepository.isPremium() || startupAdCount <= 0) event else ShowInterstitialAd
    }

    suspend fun resolveSplashInterstitialEvent(screenName: String, event: UiEvent): UiEvent {
        currentScreen = screenName
        currentState = event
        return if (settingsRepository.isPremium() || startupAdCount <= 0) event else ShowSplashInterstitialAd
    }

    fun onAdClosed(placementId: String) {
        serviceUseCase.adShowing = false
        // startupAdCount is a companion field, so zeroing it stops startup interstitials for every
        // instance in the process.
        startupAdCount = 0
        val state = currentState
        // limitReached is true only when exactly three shows have been counted, so a fourth show
        // clears it again.
        state.limitReached = showCount == 3
        // setValue must be called on the main thread.
        adEventLiveData.setValue(state)
        analytica.logAdClosed(currentScreen, placementId)
    }

    fun onAdShown(placementId: String) {
        // showCount is never reset, so it counts every show during this ViewModel's lifetime.
        showCount++
        startupAdCount = 0
        serviceUseCase.adShowing = true
        analytica.logAdShown(currentScreen, placementId)
    }

    fun requestInterstitial(screenName: String, destination: String) {
        scope().launch { InterstitialRequestCoroutine(this@BillingViewModel, screenName, destination).run() }
    }

    fun requestSplashInterstitial(screenName: String, destination: String) {
        scope().launch { SplashInterstitialRequestCoroutine(this@BillingViewModel, screenName, destination).run() }
    }

    fun onInterstitialTriggered(placementId: String) {
        val toScreen = currentScreen
        // This cast throws ClassCastException if analytica is not a SessionAnalytics.
        val sessionAnalytics = analytica as SessionAnalytics
        val count = sessionAnalytics.eventCounter.getCount("COUNT_AD_INT_TRIG")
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

    fun resetScreenState() { adEventLiveData.setValue(StopNavigation) }

    companion object {
        // Set to 0 once an interstitial has been shown or closed.
        @JvmField
        var startupAdCount = 1
    }
}

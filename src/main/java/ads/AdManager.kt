package ads

import android.app.Activity
import android.widget.FrameLayout
import app.billing.ActivityCallback
import app.billing.AdCallbackRef
import app.billing.CallbackAdapter
import app.billing.MainDependencyProvider
import app.billing.StartupActionRef
import app.datastore.flow.AdFrequencyCapPolicy
import find.phone.location.whistle.view.activity.MainActivity

/**
 * The app's ads (YandexAdManager): the SDK start, the banner, interstitials before navigation and the
 * rewarded ads that unlock content; none while the app is ad-free.
 */
interface AdManager {
    fun setBannerEnabled(enabled: Boolean)
    fun setShowAdsImmediately(showImmediately: Boolean)
    fun setPremium(isPremium: Boolean)
    fun isPremium(): Boolean
    fun setUserConsent(userConsent: Boolean)
    /**
     * afterInited runs once the SDK is ready, or at once for premium users, so startup can
     * continue either way.
     */
    fun initAds(remoteState: String, mainActivity: MainActivity, afterInited: StartupActionRef)
    fun loadInterstitial(mainActivity: Activity)
    fun updateBannerVisibility()
    fun loadBanner(activity: Activity, adView: FrameLayout?, kidsContentChecker: MainDependencyProvider?, adFrequencyCapPolicy: AdFrequencyCapPolicy?)
    fun getBannerAdUnitId(): String
    fun getInterstitialAdUnitId(): String
    fun getFallbackRewardedAdUnitId(): String
    fun hideBanner()
    /**
     * Which callbacks fire depends on whether an interstitial is cached and on showAdsImmediately.
     */
    fun showInterstitial(
        mainActivity: MainActivity, onAttempt: CallbackAdapter, onFailure: AdCallbackRef, onShow: CallbackAdapter,
        onImpression: CallbackAdapter, onClick: AdCallbackRef, onDismiss: StartupActionRef, onDenied: AdCallbackRef,
    )
    fun showInterstitialFallback(
        mainActivity: MainActivity, onBeforeShow: CallbackAdapter, onError: AdCallbackRef, onAfterShow: CallbackAdapter,
        onShown: CallbackAdapter, onComplete: AdCallbackRef, onSkip: StartupActionRef, onMissing: AdCallbackRef,
    )
    /**
     * With no rewarded ad ready, an interstitial may be shown in its place and still report the
     * reward through onReward.
     */
    fun showRewarded(
        mainActivity: MainActivity, onSkip: StartupActionRef, onReward: CallbackAdapter, onDismiss: CallbackAdapter,
        onNoAd: AdCallbackRef, onRewardFailure: AdCallbackRef,
    )

    // What the activity, the navigation and the analytics ask of it.
    fun isAdsFree(): Boolean
    /**
     * Both flags feed isPremium, and either one being true turns the ads off.
     */
    fun setBlock24HourAds(block: Boolean)
    fun setAdCancelBuy(cancelled: Boolean)
    fun getPlacementId(): String
    fun loadAds(remoteState: String, mainActivity: MainActivity, afterInited: StartupActionRef)
    fun initialize(mainActivity: MainActivity)
    fun reloadAds()
    fun showBanner()
    /**
     * This overload builds a banner for the given activity when needed, then reports through
     * onShown or onClosed.
     */
    fun showBanner(mainActivity: MainActivity, placementId: String, onShown: ActivityCallback, onClosed: ActivityCallback)
    fun rewardPlacement(): String
}

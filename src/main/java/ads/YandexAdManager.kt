/*
 * Holds the Yandex Mobile Ads state for one app: a banner, one interstitial and one rewarded ad,
 * with their unit ids, loaders and loaded ads. Premium is the OR of the bought and 24-hour flags.
 * When it is set, no SDK init or loads happen and the banner stays hidden. The show methods call
 * onAttempt/onBeforeShow, or nothing for rewarded. Then they attach a listener to the loaded ad
 * and show it, or report the missing ad through a callback. Listeners in the same package write
 * back into the internal fields, such as rewardedAd and failureCode, and start reloads through the
 * companion's loadRewardedAd.
 */
package ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.billing.ActivityCallback
import app.billing.AdCallbackRef
import app.billing.CallbackAdapter
import app.billing.MainDependencyProvider
import app.billing.StartupActionRef
import app.datastore.flow.AdFrequencyCapPolicy
import app.util.UiHelper
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import find.phone.location.whistle.R
import find.phone.location.whistle.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class YandexAdManager(context: Context) : AdManager {
    /**
     * Changed only through setPremium, which recomputes banner visibility. A true value skips SDK
     * initialization in initAds, skips loads in loadAds and loadBanner, and keeps the banner
     * hidden.
     */
    internal var premium = false
    internal var bannerEnabled = false
    /**
     * When false, the interstitial paths attach their listener but call their skip callback
     * instead of showing. The rewarded path then does nothing further.
     */
    internal var showAdsImmediately = true
    /**
     * Starts false. When true, a show call that finds no interstitial starts a new interstitial
     * load before reporting the miss.
     */
    internal var loadOnDemand = false
    internal var bannerView: BannerAdView? = null

    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * These ids are read from resources once, at construction.
     */
    internal val interstitialAdUnitId = context.getString(R.string.ya_ad_mob_inter_id)
    internal val rewardedAdUnitId = context.getString(R.string.ya_ad_mob_video_id)
    internal val bannerAdUnitId = context.getString(R.string.ya_ad_mob_banner_id)

    internal var interstitialLoader: InterstitialAdLoader? = null
    internal var interstitialAd: InterstitialAd? = null
    internal var rewardedAdLoader: RewardedAdLoader? = null
    internal var rewardedAd: RewardedAd? = null
    /**
     * The fallback ids come from the same string resources as the main ids, so both listener modes
     * report equal strings.
     */
    internal val fallbackInterstitialAdUnitId = context.getString(R.string.ya_ad_mob_inter_id)
    internal val fallbackRewardedAdUnitId = context.getString(R.string.ya_ad_mob_video_id)
    /**
     * Starts at -1. RewardedAdListener overwrites it on a failed show, and the interstitial miss
     * callbacks receive it as their code.
     */
    internal var failureCode = -1
    /**
     * Starts at -1 and is reported by showRewarded when neither ad type is loaded.
     */
    internal var lastErrorCode = -1
    internal var minRetryDelay = 1000L
    internal var maxRetryDelay = 1000L

    override fun setBannerEnabled(enabled: Boolean) {
        // Recomputes visibility only when the flag actually changes.
        if (bannerEnabled != enabled) {
            bannerEnabled = enabled
            updateBannerVisibility()
        }
    }

    override fun setShowAdsImmediately(showImmediately: Boolean) {
        showAdsImmediately = showImmediately
    }

    override fun setPremium(isPremium: Boolean) {
        if (premium != isPremium) {
            premium = isPremium
            updateBannerVisibility()
        }
    }

    override fun isPremium(): Boolean = premium

    override fun setUserConsent(userConsent: Boolean) {
        MobileAds.setUserConsent(userConsent)
    }

    // Initializes the ads SDK unless premium; otherwise continues right away.
    override fun initAds(remoteState: String, mainActivity: MainActivity, afterInited: StartupActionRef) {
        if (!premium) {
            MobileAds.initialize(mainActivity) {
                afterInited.invoke()
            }
        } else {
            afterInited.invoke()
        }
    }

    /**
     * Each call replaces the previous loader. The result goes to an InterstitialLoadListener built
     * with mode 0 for this manager.
     */
    override fun loadInterstitial(mainActivity: Activity) {
        interstitialLoader = InterstitialAdLoader(mainActivity).apply {
            setAdLoadListener(InterstitialLoadListener(this@YandexAdManager, mainActivity, 0))
        }
        val adRequestConfiguration = AdRequestConfiguration.Builder(interstitialAdUnitId).build()
        interstitialLoader?.loadAd(adRequestConfiguration)
    }

    /**
     * Visible only when enabled and not premium. For example, enabled with premium false shows the
     * banner, while premium true hides it whatever bannerEnabled says.
     */
    override fun updateBannerVisibility() {
        hideBanner()
        bannerView?.isVisible = bannerEnabled && !premium
    }

    override fun loadBanner(
        activity: Activity,
        adView: FrameLayout?,
        kidsContentChecker: MainDependencyProvider?,
        adFrequencyCapPolicy: AdFrequencyCapPolicy?
    ) {
        // The new view is added to adView only when that container is non-null. Its sticky height
        // follows the screen width in dp.
        bannerView = BannerAdView(activity).also { adView?.addView(it) }
        bannerView?.setBannerAdEventListener(BannerListener(kidsContentChecker, this))
        bannerView?.setAdUnitId(bannerAdUnitId)
        bannerView?.setAdSize(BannerAdSize.stickySize(activity, UiHelper.getScreenWidthDp(activity)))
        if (!premium) bannerView?.loadAd(AdRequest.Builder().build())
        // The banner always ends hidden here, so only updateBannerVisibility can make it visible.
        hideBanner()
    }

    override fun getBannerAdUnitId(): String = bannerAdUnitId

    override fun getInterstitialAdUnitId(): String = interstitialAdUnitId

    override fun getFallbackRewardedAdUnitId(): String = fallbackRewardedAdUnitId

    override fun hideBanner() {
        bannerView?.isVisible = false
    }

    override fun showInterstitial(
        mainActivity: MainActivity,
        onAttempt: CallbackAdapter,
        onFailure: AdCallbackRef,
        onShow: CallbackAdapter,
        onImpression: CallbackAdapter,
        onClick: AdCallbackRef,
        onDismiss: StartupActionRef,
        onDenied: AdCallbackRef,
    ) {
        // The attempt is reported with the unit id before the ad is checked for, so it is counted
        // even when none is loaded.
        val unitId = interstitialAdUnitId
        onAttempt.invoke(unitId)
        val ad = interstitialAd
        if (ad != null) {
            // The listener receives onImpression, onClick and onShow with mode 0. onFailure is not
            // passed on.
            ad.setAdEventListener(
                InterstitialCallbackAdapter(this, onImpression, onClick, onShow, mainActivity, 0)
            )
            if (showAdsImmediately) {
                interstitialAd?.show(mainActivity)
            } else {
                onDismiss.invoke()
            }
        } else {
            if (loadOnDemand) loadInterstitial(mainActivity)
            // Reports the last stored failureCode, which is -1 if no rewarded show has failed yet.
            onDenied.invoke(unitId, failureCode)
        }
    }

    override fun showInterstitialFallback(
        mainActivity: MainActivity,
        onBeforeShow: CallbackAdapter,
        onError: AdCallbackRef,
        onAfterShow: CallbackAdapter,
        onShown: CallbackAdapter,
        onComplete: AdCallbackRef,
        onSkip: StartupActionRef,
        onMissing: AdCallbackRef,
    ) {
        // This follows the same path as showInterstitial, using the same interstitialAd, but
        // reports the fallback unit id and builds its listener with mode 1.
        val fallbackUnitId = fallbackInterstitialAdUnitId
        onBeforeShow.invoke(fallbackUnitId)
        val ad = interstitialAd
        if (ad != null) {
            ad.setAdEventListener(
                InterstitialCallbackAdapter(this, onShown, onComplete, onAfterShow, mainActivity, 1)
            )
            if (showAdsImmediately) {
                interstitialAd?.show(mainActivity)
            } else {
                onSkip.invoke()
            }
        } else {
            if (loadOnDemand) loadInterstitial(mainActivity)
            onMissing.invoke(fallbackUnitId, failureCode)
        }
    }

    override fun showRewarded(
        mainActivity: MainActivity,
        onSkip: StartupActionRef,
        onReward: CallbackAdapter,
        onDismiss: CallbackAdapter,
        onNoAd: AdCallbackRef,
        onRewardFailure: AdCallbackRef,
    ) {
        // Tries three things in order: a loaded rewarded ad with a mode-1 listener, then the
        // loaded interstitial with an InterstitialDismissAdapter, then a failure report with a
        // toast.
        if (rewardedAd != null) {
            rewardedAd?.setAdEventListener(RewardedAdListener(this, onReward, onRewardFailure, onSkip, mainActivity, onDismiss, 1))
            if (showAdsImmediately) {
                rewardedAd?.show(mainActivity)
            }
        } else if (rewardedAd != null) {
            rewardedAd?.setAdEventListener(RewardedAdListener(this, onReward, onRewardFailure, onSkip, mainActivity, onDismiss, 0))
            if (showAdsImmediately) {
                rewardedAd?.show(mainActivity)
            }
        } else if (interstitialAd != null) {
            interstitialAd?.setAdEventListener(InterstitialDismissAdapter(this, onReward, onRewardFailure, onSkip, onDismiss, mainActivity))
            if (showAdsImmediately) {
                interstitialAd?.show(mainActivity)
            }
        } else {
            // With nothing loaded, the callback gets rewardedAdUnitId and lastErrorCode, which is
            // -1 unless set elsewhere, and the user sees the "no ad loaded" message.
            onRewardFailure.invoke(rewardedAdUnitId, lastErrorCode)
            UiHelper.showToast(mainActivity, mainActivity.getString(R.string.adv_no_loaded))
        }
    }

    // What the activity, the navigation and the analytics ask of the ads.
    private var block24HourAds = false
    private var adCancelBuy = false

    /** "Remove ads" is recorded as bought; a rewarded ad-free day does not count (isPremium does). */
    override fun isAdsFree(): Boolean = adCancelBuy

    /**
     * Premium follows either flag. If block is true and adCancelBuy is false, premium is true.
     * Clearing block later drops premium only if adCancelBuy is still false.
     */
    override fun setBlock24HourAds(block: Boolean) {
        block24HourAds = block
        setPremium(block24HourAds || adCancelBuy)
    }

    override fun setAdCancelBuy(cancelled: Boolean) {
        adCancelBuy = cancelled
        setPremium(block24HourAds || adCancelBuy)
    }

    override fun getPlacementId(): String = bannerAdUnitId

    override fun loadAds(remoteState: String, mainActivity: MainActivity, afterInited: StartupActionRef) {
        // For non-premium users, initAds finishes its SDK init through a callback. The loads below
        // are issued without waiting for afterInited.
        initAds(remoteState, mainActivity, afterInited)
        if (!premium) {
            loadInterstitial(mainActivity)
            loadRewardedAd(this, mainActivity)
        }
    }

    override fun initialize(mainActivity: MainActivity) {
        // This initializes the SDK regardless of premium, and its completion callback does
        // nothing.
        MobileAds.initialize(mainActivity) {}
    }

    override fun reloadAds() {
        // Only the banner is reloaded, and premium is not checked here.
        bannerView?.loadAd(AdRequest.Builder().build())
    }

    /**
     * updateBannerVisibility runs again even when setBannerEnabled saw no change and did nothing.
     */
    override fun showBanner() = setBannerEnabled(true).also { updateBannerVisibility() }

    override fun showBanner(mainActivity: MainActivity, placementId: String, onShown: ActivityCallback, onClosed: ActivityCallback) {
        // The manager outlives the activity: a new activity gets a banner of its own.
        if (bannerView == null || bannerView?.parent !== mainActivity.binding?.adViewContainer) {
            loadBanner(mainActivity, mainActivity.binding?.adViewContainer, MainDependencyProvider(mainActivity, 1), null)
        }
        // The choice depends only on premium, not on whether the banner loaded.
        if (premium) onClosed() else onShown()
    }

    override fun rewardPlacement(): String = rewardedAdUnitId

    companion object {
        @JvmStatic
        fun loadRewardedAd(manager: YandexAdManager, activity: Activity) {
            manager.rewardedAdLoader = RewardedAdLoader(activity).apply {
                setAdLoadListener(RewardedLoadListener(manager, activity))
            }
            val adRequestConfiguration = AdRequestConfiguration.Builder(manager.rewardedAdUnitId).build()
            manager.rewardedAdLoader?.loadAd(adRequestConfiguration)
        }
    }
}

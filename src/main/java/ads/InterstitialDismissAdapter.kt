package ads

import app.billing.AdCallbackRef
import app.billing.CallbackAdapter
import app.billing.StartupActionRef
import com.yandex.mobile.ads.common.AdError
import find.phone.location.whistle.view.activity.MainActivity

/**
 * An interstitial shown in place of a missing rewarded ad: it reports as the rewarded ad would,
 * shown ([onShown]), rewarded on close ([onRewarded]) and dismissed ([onDismissed]).
 */
class InterstitialDismissAdapter(
    private val manager: YandexAdManager,
    private val onShown: CallbackAdapter,
    private val onFailure: AdCallbackRef,
    private val onDismissed: StartupActionRef,
    private val onRewarded: CallbackAdapter,
    private val activity: MainActivity,
) : InterstitialAdEventListenerBase() {
    override fun onAdShown() {
        manager.interstitialAd = null
        onShown(manager.interstitialAdUnitId)
    }

    override fun onAdFailedToShow(adError: AdError) {
        manager.interstitialAd = null
        // The code goes straight to onFailure and is not kept in failureCode.
        onFailure(manager.interstitialAdUnitId, adError.description.toIntOrNull() ?: 0)
    }

    override fun onAdDismissed() {
        // The reward is granted on close, before onDismissed, and then the next interstitial
        // loads.
        onRewarded(manager.interstitialAdUnitId)
        onDismissed()
        manager.loadInterstitial(activity)
    }
}

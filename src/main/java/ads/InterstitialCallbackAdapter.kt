package ads

import app.billing.AdCallbackRef
import app.billing.CallbackAdapter
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import find.phone.location.whistle.view.activity.MainActivity

/**
 * An interstitial's events as YandexAdManager's callers take them: [onShown] when it shows,
 * [onDismissed] when it closes (then the next one loads), [onFailed] when it cannot show; mode 0
 * reports the interstitial unit, mode 1 the fallback unit.
 */
class InterstitialCallbackAdapter(
    private val manager: YandexAdManager,
    private val onShown: CallbackAdapter,
    private val onFailed: AdCallbackRef,
    private val onDismissed: CallbackAdapter,
    private val activity: MainActivity,
    private val mode: Int,
) : InterstitialAdEventListenerBase() {
    private val unitId get() = if (mode == 0) manager.interstitialAdUnitId else manager.fallbackInterstitialAdUnitId

    override fun onAdShown() {
        // The ad is cleared on show so the show methods do not reuse it; a new one loads only on
        // dismiss.
        manager.interstitialAd = null
        onShown(unitId)
    }

    override fun onAdFailedToShow(adError: AdError) {
        manager.interstitialAd = null
        // The description is parsed as the code, so "42" gives 42 and any non-number gives 0.
        manager.failureCode = adError.description.toIntOrNull() ?: 0
        onFailed(unitId, manager.failureCode)
    }

    override fun onAdDismissed() {
        onDismissed(unitId)
        // The replacement load starts after the caller's dismiss callback has run.
        manager.loadInterstitial(activity)
    }
}

/** The interstitial events nothing here reacts to. */
abstract class InterstitialAdEventListenerBase : com.yandex.mobile.ads.interstitial.InterstitialAdEventListener {
    override fun onAdClicked() {}
    override fun onAdImpression(impressionData: ImpressionData?) {}
}

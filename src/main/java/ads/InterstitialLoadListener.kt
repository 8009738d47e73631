package ads

import android.app.Activity
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the loaded interstitial in [manager]; a failed load keeps its code and tries again after
 * a delay that doubles up to the manager's maximum.
 */
class InterstitialLoadListener(
    private val manager: YandexAdManager,
    private val activity: Activity,
    private val mode: Int,
) : InterstitialAdLoadListener {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        manager.interstitialAd = interstitialAd
        manager.failureCode = -1
        // A success resets the error code and puts the retry delay back to 1000 ms.
        manager.minRetryDelay = 1000L
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        manager.interstitialAd = null
        manager.failureCode = error.code
        // With both delays at 1000, retries wait 1, 2, 4, 8, 16 and 32 s; the delay then reaches
        // 64000 and retrying stops.
        if (manager.minRetryDelay <= manager.maxRetryDelay * 32) {
            manager.scope.launch {
                delay(manager.minRetryDelay)
                // The delay doubles only after the wait, so the first retry uses the current
                // value.
                manager.minRetryDelay *= 2
                manager.loadInterstitial(activity)
            }
        }
    }
}

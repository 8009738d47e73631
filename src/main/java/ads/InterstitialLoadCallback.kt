/*
 * Receives the result of an interstitial load and records it in the manager: the ad or null, and
 * the last error code, with -1 meaning success. The untyped callback field means different things
 * by kind: for kind 0 it is the Activity used to schedule a retry, for other kinds a () -> Unit
 * run after success and failure alike.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.launch

class InterstitialLoadCallback(
    private val manager: AdMobManager,
    private val callback: Any,
    private val kind: Int,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            0 -> {
                manager.interstitialAd = interstitialAd
                manager.interstitialErrorCode = -1
                // Only kind 0 resets the retry backoff to 1000 ms after a success.
                manager.interstitialDelay = 1000
            }

            else -> {
                manager.interstitialAd = interstitialAd
                manager.interstitialErrorCode = -1
                @Suppress("UNCHECKED_CAST")
                (callback as () -> Unit).invoke()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                manager.interstitialAd = null
                manager.interstitialErrorCode = adError.code
                // Starting from 1000 ms, retries wait 1000, 2000, 4000, 8000, 16000 and 32000 ms;
                // the last one leaves the delay at 64000, so the next failure stops retrying.
                if (manager.interstitialDelay <= 32000) {
                    manager.scope.launch {
                        manager.retryInterstitialLoad(activity = callback as Activity)
                    }
                }
            }

            else -> {
                super.onAdFailedToLoad(adError)
                manager.interstitialErrorCode = adError.code
                manager.interstitialAd = null
                @Suppress("UNCHECKED_CAST")
                (callback as () -> Unit).invoke()
            }
        }
    }
}

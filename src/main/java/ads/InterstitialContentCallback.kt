/*
 * Full-screen callback for an interstitial that reports every event with the splash interstitial
 * unit ID. On show it clears the manager's stored ad so that object is not reused; on dismissal it
 * fires both dismissal callbacks, then loads a fresh interstitial through the manager.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialContentCallback(
    private val manager: AdMobManager,
    private val onShown: (String) -> Unit,
    private val onDismissedNoArg: () -> Unit,
    private val onDismissed: (String) -> Unit,
    private val activity: Activity,
    private val onFailed: (String, Int) -> Unit,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        onDismissedNoArg.invoke()
        onDismissed.invoke(manager.interstitialSplashAdUnitId())
        manager.loadInterstitialAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A failed show neither clears the stored ad nor starts a reload.
        onFailed.invoke(manager.interstitialSplashAdUnitId(), adError.code)
    }

    override fun onAdShowedFullScreenContent() {
        manager.interstitialAd = null
        onShown.invoke(manager.interstitialSplashAdUnitId())
    }
}

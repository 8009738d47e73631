/*
 * Runs when the Mobile Ads SDK finishes initializing: it marks the manager initialized and starts
 * loading an interstitial whose load callback carries a splash-load callback that wraps
 * onSplashLoaded.
 */
package ads

import android.app.Activity
import callbacks.InterstitialSplashLoadCallback
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdsInitListener(
    private val manager: AdMobManager,
    private val activity: Activity,
    private val onSplashLoaded: () -> Unit,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        manager.initialized = true
        // InterstitialLoadCallback with kind 1 casts this object to () -> Unit and invokes it
        // after both a successful and a failed load, so the splash step is reached either way.
        val interstitialSplashLoadCb = InterstitialSplashLoadCallback(
            onSplashLoaded,
            manager,
            activity,
            1,
        )
        // The status argument is not inspected, so loading starts whatever the adapters report.
        InterstitialAd.load(
            activity,
            manager.interstitialAdUnitId(),
            manager.adRequest(),
            InterstitialLoadCallback(
                manager,
                interstitialSplashLoadCb,
                1,
            ),
        )
    }
}

/*
 * Full-screen callback for interstitials whose two public constructors differ only in the order of
 * their first two parameters: the manager first selects kind 1, the dismissal callback first
 * selects kind 0. Each event is passed to the caller's callback with the unit ID for its kind, and
 * on dismissal both kinds load a new interstitial through the manager. The kinds clear the
 * manager's stored ad at different moments, kind 0 when the ad shows and kind 1 only when it is
 * dismissed.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// kind 0 reports the splash interstitial unit, any other kind the regular interstitial unit
class InterstitialFullScreenCallback private constructor(
    private val kind: Int,
    private val manager: AdMobManager,
    private val onDismissed: (String) -> Unit,
    private val activity: Activity,
    private val onShown: (String) -> Unit,
    private val onFailed: (String, Int) -> Unit,
) : FullScreenContentCallback() {

    /**
     * Manager as the first argument gives kind 1.
     */
    constructor(
        manager: AdMobManager,
        onDismissed: (String) -> Unit,
        activity: Activity,
        onShown: (String) -> Unit,
        onFailed: (String, Int) -> Unit,
    ) : this(1, manager, onDismissed, activity, onShown, onFailed)

    /**
     * Dismissal callback as the first argument gives kind 0.
     */
    constructor(
        onDismissed: (String) -> Unit,
        manager: AdMobManager,
        activity: Activity,
        onShown: (String) -> Unit,
        onFailed: (String, Int) -> Unit,
    ) : this(0, manager, onDismissed, activity, onShown, onFailed)

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                onDismissed.invoke(manager.interstitialSplashAdUnitId())
                manager.loadInterstitialAd(activity)
            }

            else -> {
                // Kind 1 keeps the stored ad while it is on screen and clears it here, before the
                // reload is started.
                manager.interstitialAd = null
                onDismissed.invoke(manager.interstitialAdUnitId())
                manager.loadInterstitialAd(activity)
            }
        }
    }

    /**
     * Neither kind clears the stored ad or reloads after a failed show.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> onFailed.invoke(manager.interstitialSplashAdUnitId(), adError.code)
            else -> onFailed.invoke(manager.interstitialAdUnitId(), adError.code)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                manager.interstitialAd = null
                onShown.invoke(manager.interstitialSplashAdUnitId())
            }

            else -> onShown.invoke(manager.interstitialAdUnitId())
        }
    }
}

package callbacks

import android.app.Activity
import ads.AdMobManager

/**
 * After the splash interstitial's load attempt (loaded or not): the splash goes on
 * ([onSplashLoaded]).
 */
class InterstitialSplashLoadCallback(
    private val onSplashLoaded: () -> Unit,
    private val manager: AdMobManager,
    private val activity: Activity,
    private val kind: Int,
) : () -> Unit {
    /**
     * The same continuation runs whether the load succeeded or failed, so the splash goes on
     * either way.
     */
    override fun invoke() = onSplashLoaded()
}

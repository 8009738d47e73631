/*
 * Stores a loaded rewarded interstitial in the manager and resets its backoff to 1000 ms; on
 * failure it clears the stored ad and schedules a delayed retry on the manager's scope.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.launch

class RewardedInterstitialLoadCallback(
    private val manager: AdMobManager,
    private val activity: Activity,
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        manager.rewardedInterstitialAd = ad
        manager.rewardedInterstitialDelay = 1000
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.rewardedInterstitialAd = null
        // From 1000 ms this allows six retries, the last after 32000 ms, before giving up.
        if (manager.rewardedInterstitialDelay <= 32000) {
            manager.scope.launch {
                manager.retryRewardedInterstitialLoad(activity)
            }
        }
    }
}

/*
 * Records the outcome of a rewarded ad load in the manager: on success the ad, error code -1 and a
 * 1000 ms backoff; on failure a null ad, the error code and, while the delay is at most 32000 ms,
 * a retry on the manager's scope.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.launch

class RewardedLoadCallback(
    private val manager: AdMobManager,
    private val activity: Activity,
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        manager.rewardedAd = ad
        manager.rewardedErrorCode = -1
        manager.rewardedDelay = 1000
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.rewardedAd = null
        manager.rewardedErrorCode = adError.code
        if (manager.rewardedDelay <= 32000) {
            manager.scope.launch {
                manager.retryRewardedLoad(activity)
            }
        }
    }
}

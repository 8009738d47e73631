/*
 * Waits out the rewarded interstitial backoff, doubles it, then loads again with a new callback
 * bound to this manager and activity, so a failure of that load can schedule the next retry.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.delay

suspend fun AdMobManager.retryRewardedInterstitialLoad(activity: Activity) {
    delay(rewardedInterstitialDelay)
    rewardedInterstitialDelay *= 2

    RewardedInterstitialAd.load(
        activity,
        rewardedInterstitialAdUnitId(),
        adRequest(),
        RewardedInterstitialLoadCallback(this, activity),
    )
}

/*
 * Sleeps the current rewarded backoff, doubles it, then reloads through the manager.
 */
package ads

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun AdMobManager.retryRewardedLoad(activity: Activity) {
    delay(rewardedDelay)
    rewardedDelay *= 2
    loadRewardedAd(activity)
}

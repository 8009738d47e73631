/*
 * Waits the current interstitial backoff, doubles it for the next failure, then reloads.
 */
package ads

import android.app.Activity
import kotlinx.coroutines.delay

suspend fun AdMobManager.retryInterstitialLoad(activity: Activity) {
    delay(interstitialDelay)
    interstitialDelay *= 2
    loadInterstitialAd(activity)
}

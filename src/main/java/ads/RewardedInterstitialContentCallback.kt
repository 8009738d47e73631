/*
 * Full-screen callback shared by rewarded interstitial ads (kind 0) and rewarded ads (any other
 * kind). Showing clears the matching stored ad in the manager, dismissal runs the caller's
 * callback and starts loading a replacement, and a failed show only reports the unit ID and error
 * code. Kind 0 loads its replacement directly with a new RewardedInterstitialLoadCallback, while
 * other kinds go through the manager's loadRewardedAd.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class RewardedInterstitialContentCallback(
    private val manager: AdMobManager,
    private val onShown: (String) -> Unit,
    private val onDismissedNoArg: () -> Unit,
    private val activity: Activity,
    private val onFailed: (String, Int) -> Unit,
    private val kind: Int,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                onDismissedNoArg.invoke()
                // This load starts with whatever rewardedInterstitialDelay currently holds; the
                // callback resets it to 1000 only on success.
                RewardedInterstitialAd.load(
                    activity,
                    manager.rewardedInterstitialAdUnitId(),
                    manager.adRequest(),
                    RewardedInterstitialLoadCallback(manager, activity),
                )
            }

            else -> {
                onDismissedNoArg.invoke()
                manager.loadRewardedAd(activity)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> onFailed.invoke(manager.rewardedInterstitialAdUnitId(), adError.code)
            else -> onFailed.invoke(manager.rewardedAdUnitId(), adError.code)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                manager.rewardedInterstitialAd = null
                onShown.invoke(manager.rewardedInterstitialAdUnitId())
            }

            else -> {
                manager.rewardedAd = null
                onShown.invoke(manager.rewardedAdUnitId())
            }
        }
    }
}

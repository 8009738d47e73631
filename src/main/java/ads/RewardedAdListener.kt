/*
 * Passes rewarded-ad SDK events on to callbacks, each tagged with the unit id that mode selects,
 * and keeps YandexAdManager's rewarded-ad state current. A shown or failed ad clears
 * manager.rewardedAd, so showRewarded finds nothing until a new load arrives. A failed show also
 * stores a numeric code in manager.failureCode. Dismissal runs its callback and then starts the
 * next load through YandexAdManager.loadRewardedAd. Clicks and impressions are ignored.
 */
package ads

import app.billing.AdCallbackRef
import app.billing.CallbackAdapter
import app.billing.StartupActionRef
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import find.phone.location.whistle.view.activity.MainActivity

// Mode 0 reports the fallback rewarded unit id, any other mode the main rewarded unit id.
class RewardedAdListener(private val manager: YandexAdManager, private val onShown: CallbackAdapter, private val onFailure: AdCallbackRef, private val onDismissed: StartupActionRef, private val activity: MainActivity, private val onRewarded: CallbackAdapter, private val mode: Int) : RewardedAdEventListener {

    override fun onAdShown() {
        when (mode) {
            0 -> {
                manager.rewardedAd = null
                onShown.invoke(manager.fallbackRewardedAdUnitId)
            }

            else -> {
                manager.rewardedAd = null
                onShown.invoke(manager.rewardedAdUnitId)
            }
        }
    }

    override fun onAdFailedToShow(error: AdError) {
        when (mode) {
            0 -> {
                manager.rewardedAd = null
                val msg = error.description
                // The description becomes a code only if it is all digits: "3" gives 3, and
                // "Network error" gives 0. The callback reads the code back from the manager.
                manager.failureCode = msg.toIntOrNull() ?: 0
                onFailure.invoke(manager.fallbackRewardedAdUnitId, manager.failureCode)
            }

            else -> {
                manager.rewardedAd = null
                val msg = error.description
                manager.failureCode = msg.toIntOrNull() ?: 0
                onFailure.invoke(manager.rewardedAdUnitId, manager.failureCode)
            }
        }
    }

    override fun onAdDismissed() {
        when (mode) {
            0 -> {
                onDismissed.invoke()
                // Reloading here has the next rewarded ad requested as soon as this one closes, in
                // both modes.
                YandexAdManager.loadRewardedAd(manager, activity)
            }

            else -> {
                onDismissed.invoke()
                YandexAdManager.loadRewardedAd(manager, activity)
            }
        }
    }

    override fun onAdClicked() {}

    override fun onAdImpression(impressionData: ImpressionData?) {}

    override fun onRewarded(reward: Reward) {
        when (mode) {
            0 -> onRewarded.invoke(manager.fallbackRewardedAdUnitId)
            else -> onRewarded.invoke(manager.rewardedAdUnitId)
        }
    }
}

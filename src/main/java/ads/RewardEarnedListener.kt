/*
 * Forwards an earned reward to the unlock callback with the rewarded unit ID for type 0 or the
 * rewarded interstitial ID otherwise; the reward's amount and type are dropped.
 */
package ads

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener(
    private val unlockRewardCallback: (String) -> Unit,
    private val manager: AdMobManager,
    private val rewardType: Int,
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (rewardType) {
            0 -> unlockRewardCallback.invoke(manager.rewardedAdUnitId())
            else -> unlockRewardCallback.invoke(manager.rewardedInterstitialAdUnitId())
        }
    }
}

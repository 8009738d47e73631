package ads

import android.app.Activity
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

/** Keeps the loaded rewarded ad in [manager], or the code of a failed load. */
class RewardedLoadListener(
    private val manager: YandexAdManager,
    private val activity: Activity,
) : RewardedAdLoadListener {
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        manager.rewardedAd = rewardedAd
        manager.lastErrorCode = -1
    }

    /**
     * Nothing retries here; showRewarded reports lastErrorCode when no ad of either kind is ready.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        manager.rewardedAd = null
        manager.lastErrorCode = error.code
    }
}

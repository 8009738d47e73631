package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The Google Mobile Ads side of the ads: the loaded ads, their load errors and retry delays, and
 * the ad units of the remote config's A/B group [variant] ("control" or "test"; AdUnitIdProvider).
 * The ad callbacks of this package keep its state.
 */
class AdMobManager(val context: Context) {
    /**
     * The ad unit set that AdUnitIdProvider returns depends on this group.
     */
    var variant: String? = null
    var initialized = false
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    var interstitialAd: InterstitialAd? = null
    /**
     * -1 means no load error since the last success, and each retry delay starts at 1000 ms.
     */
    var interstitialErrorCode = -1
    var interstitialDelay = 1000L
    var rewardedAd: RewardedAd? = null
    var rewardedErrorCode = -1
    var rewardedDelay = 1000L
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var rewardedInterstitialDelay = 1000L

    /**
     * Every load gets a fresh, empty request.
     */
    fun adRequest(): AdRequest = AdRequest.Builder().build()
    /**
     * The number picks the ad unit, and each call builds a new provider.
     */
    fun rewardedInterstitialAdUnitId() = AdUnitIdProvider(this, 1)()
    fun interstitialAdUnitId() = AdUnitIdProvider(this, 2)()
    fun rewardedAdUnitId() = AdUnitIdProvider(this, 3)()
    fun interstitialSplashAdUnitId() = AdUnitIdProvider(this, 4)()

    /**
     * The loaded ad arrives through InterstitialLoadCallback rather than being returned here.
     */
    fun loadInterstitialAd(activity: Activity) =
        InterstitialAd.load(activity, interstitialAdUnitId(), adRequest(), InterstitialLoadCallback(this, activity, 0))

    fun loadRewardedAd(activity: Activity) =
        RewardedAd.load(activity, rewardedAdUnitId(), adRequest(), RewardedLoadCallback(this, activity))
}

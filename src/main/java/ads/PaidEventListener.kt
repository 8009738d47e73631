/*
 * Reports ad revenue from AdMob paid events to a callback as the ad unit ID plus the value in
 * currency units.
 */
package ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventListener(
    private val priceCallback: (String, Float) -> Unit,
    private val manager: AdMobManager,
    private val eventType: Int,
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        // Type 0 is rewarded, 1 interstitial, 2 rewarded interstitial; type 3 and any other type
        // report under the splash interstitial ID.
        when (eventType) {
            // valueMicros counts millionths, so 1500000 becomes 1.5f; dividing the Long by a Float
            // literal gives a Float, so fractions are kept.
            0 -> priceCallback.invoke(
                manager.rewardedAdUnitId(),
                adValue.valueMicros / 1000000f,
            )

            1 -> priceCallback.invoke(
                manager.interstitialAdUnitId(),
                adValue.valueMicros / 1000000f,
            )

            2 -> priceCallback.invoke(
                manager.rewardedInterstitialAdUnitId(),
                adValue.valueMicros / 1000000f,
            )

            3 -> priceCallback.invoke(
                manager.interstitialSplashAdUnitId(),
                adValue.valueMicros / 1000000f,
            )

            else -> priceCallback.invoke(
                manager.interstitialSplashAdUnitId(),
                adValue.valueMicros / 1000000f,
            )
        }
    }
}

/*
 * Turns ad SDK paid and failure callbacks into analytics events and view-model state updates, and
 * kind picks both the receiver's type and the reaction. invoke is the entry point: kinds 0, 3 and
 * 6 treat the second argument as a price and go to reportAdPaid, and every other kind treats it as
 * an error code and goes to reportAdFailure. Failure kinds 1, 2, 4 and 5, and paid kinds 0 and 3,
 * cast the receiver to BillingViewModel; every other kind casts it to ContentViewModel. On that
 * ContentViewModel path the placement id chooses the event that is logged.
 */
package app.billing

import app.analytics.SessionAnalytics
import app.base.BaseViewModel
import app.consent.ServiceStatePrefs
import app.content.BillingViewModel
import app.content.ContentViewModel

/**
 * Implementing (Any?, Any?) -> Unit lets an instance be handed over as a plain two-argument
 * callback, and kind stays fixed for its lifetime.
 */
class AdCallbackRef(
    private val receiver: BaseViewModel,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Kinds 1 and 4 clear the adShowing flag. Kinds 2 and 5 instead bump the shared startup ad
     * count and re-emit the current state. All four then log the failure under the billing view
     * model's current screen.
     */
    fun reportAdFailure(errorCode: Int, placementId: String) {
        when (kind) {
            1 -> {
                val receiver = receiver as BillingViewModel
                (receiver.serviceUseCase as ServiceStatePrefs).adShowing = false
                (receiver.analytics as SessionAnalytics).trackAdIntFail(errorCode, receiver.currentScreen, placementId)
            }
            2 -> {
                val receiver = receiver as BillingViewModel
                // startupAdCount belongs to the class, not the instance, so every BillingViewModel
                // sees this increment; StartupActionRef's fallback kind resets it to 0.
                BillingViewModel.startupAdCount += 1
                // Re-posting currentState makes adEventLiveData observers run again even though
                // the state is unchanged; setValue must be called on the main thread.
                receiver.adEventLiveData.setValue(receiver.currentState)
                (receiver.analytics as SessionAnalytics).trackAdIntFail(errorCode, receiver.currentScreen, placementId)
            }
            4 -> {
                val receiver = receiver as BillingViewModel
                (receiver.serviceUseCase as ServiceStatePrefs).adShowing = false
                (receiver.analytics as SessionAnalytics).trackAdIntFail(errorCode, receiver.currentScreen, placementId)
            }
            5 -> {
                val receiver = receiver as BillingViewModel
                BillingViewModel.startupAdCount += 1
                receiver.adEventLiveData.setValue(receiver.currentState)
                (receiver.analytics as SessionAnalytics).trackAdIntFail(errorCode, receiver.currentScreen, placementId)
            }
            else -> {
                // Any other kind works on a ContentViewModel: the ad is marked as no longer
                // showing, and the content's name is reported as the reward.
                val receiver = receiver as ContentViewModel
                (receiver.serviceUseCase as ServiceStatePrefs).adShowing = false
                val reward = receiver.contentData.name
                val analytics = receiver.analytics as SessionAnalytics

                // The interstitial unit id gives ad_intrew_fail without an error code, the reward
                // placement reuses trackAdIntFail with the fixed screen name Reward, and any other
                // id gives ad_rew_fail. For example, an unknown placement with code 3 logs
                // ad_rew_fail whose code is 3.
                if (placementId == analytics.adManager.getInterstitialAdUnitId()) {
                    val items = arrayOf<Pair<String, Any?>>(
                        "count" to analytics.dataStore.incrementCount("COUNT_AD_INTERREW_FAIL"),
                        "screen_name" to analytics.screenName,
                        "reward" to reward,
                        "placement_id" to placementId
                    )
                    val parameters = mapOf(*items)
                    analytics.logEvent("ad_intrew_fail", parameters)
                } else if (placementId == analytics.adManager.rewardPlacement()) {
                    analytics.trackAdIntFail(errorCode, "Reward", placementId)
                } else {
                    val items = arrayOf<Pair<String, Any?>>(
                        "count" to analytics.dataStore.incrementCount("COUNT_AD_REW_FAIL"),
                        "screen_name" to analytics.screenName,
                        "reward" to reward,
                        "placement_id" to placementId,
                        "code" to errorCode
                    )
                    val parameters = mapOf(*items)
                    analytics.logEvent("ad_rew_fail", parameters)
                }
            }
        }
    }

    /**
     * Kinds 0 and 3 log the paid impression against the billing view model's current screen. Other
     * kinds route by placement id as the failure path does, but they use the PAID counters and the
     * price instead of an error code.
     */
    fun reportAdPaid(placementId: String, price: Float) {
        when (kind) {
            0, 3 -> {
                val receiver = receiver as BillingViewModel
                (receiver.analytics as SessionAnalytics).trackAdIntPaid(placementId, receiver.currentScreen, price)
            }
            else -> {
                val receiver = receiver as ContentViewModel
                val reward = receiver.contentData.name
                val analytics = receiver.analytics as SessionAnalytics

                if (placementId == analytics.adManager.getInterstitialAdUnitId()) {
                    val count = analytics.dataStore.incrementCount("COUNT_AD_INTREW_PAID")
                    val items = arrayOf<Pair<String, Any?>>(
                        "count" to count,
                        "screen_name" to analytics.screenName,
                        "placement_id" to placementId,
                        "price" to price
                    )
                    val parameters = mapOf(*items)
                    analytics.logEvent("ad_intrew_paid", parameters)
                } else if (placementId == analytics.adManager.rewardPlacement()) {
                    analytics.trackAdIntPaid(placementId, "Reward", price)
                } else {
                    val count = analytics.dataStore.incrementCount("COUNT_AD_REW_PAID")
                    val items = arrayOf<Pair<String, Any?>>(
                        "count" to count,
                        "screen_name" to analytics.screenName,
                        "placement_id" to placementId,
                        "reward" to reward,
                        "price" to price
                    )
                    val parameters = mapOf(*items)
                    analytics.logEvent("ad_rew_paid", parameters)
                }
            }
        }
    }

    /**
     * A placement that is not a String, or a value that is not a Number, including null, throws
     * here before either report runs.
     */
    override fun invoke(placement: Any?, value: Any?) {
        when (kind) {
            // placement is the placement id; value is a price for paid kinds and an error code for failure
            // kinds, converted through Number so any numeric type works.
            0, 3, 6 -> reportAdPaid(placement as String, (value as Number).toFloat())
            else -> {
                val placementId = placement as String
                reportAdFailure((value as Number).toInt(), placementId)
            }
        }
    }
}

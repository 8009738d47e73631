/*
 * Handles the two buttons of the first VIP sale offer, keyed by action. Action 0 counts a click,
 * logs the accepted-offer counter, sets the purchase view model's events to OnBilling and emits
 * SaleVipFirstToGameScreen. Any other action logs the skipped-offer counter and reruns initState
 * on the billing view model.
 */
package sale.ui

import android.view.View
import app.analytics.SessionAnalytics
import app.content.BillingViewModel
import app.consent.EventCounter
import find.phone.location.whistle.view.sale.SaleVipFirstFragment
import app.intent.OnBilling
import app.intent.SaleVipFirstToGameScreen
import kotlinx.coroutines.launch

class SaleVipFirstClickListener(private val fragment: SaleVipFirstFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {//offer accepted
                BillingViewModel.clickCount++

                (fragment.analytics as SessionAnalytics).apply {
                    // The value returned by incrementCount becomes the count parameter of the
                    // logged event.
                    val count = (dataStore as EventCounter).incrementCount("COUNT_AD_OFFER_ACCEPTED")
                    logEvent("ad_offer_accepted", mapOf(
                        "count" to count,
                        "screen_name" to "Sale")
                    )
                }

                fragment.purchaseViewModel.apply {
                    events.value = OnBilling.INSTANCE
                }
                fragment.billingViewModel.apply {
                    adEventLiveData.tryEmit(SaleVipFirstToGameScreen.INSTANCE)
                }
            }
            else -> {//skip
                (fragment.analytics as SessionAnalytics).apply {
                    val count = (dataStore as EventCounter).incrementCount("COUNT_AD_OFFER_SKIPPED")
                    logEvent("ad_offer_skipped", mapOf(
                        "count" to count,
                        "screen_name" to "Sale")
                    )
                }

                fragment.billingViewModel.apply {
                    // initState runs in a coroutine launched on the view model's scope, so the
                    // click handler returns without waiting for it.
                    scope().launch {
                        initState()
                    }
                }
            }
        }
    }
}

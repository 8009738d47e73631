/*
 * Handles the tutorial's skip and finish buttons. Kind 0 is skip and any other kind is finish.
 * Each click increments its own persisted counter, logs an event with that count and the screen
 * name, then asks the billing view model to navigate back. Finish also bumps the shared
 * BillingViewModel.clickCount first.
 */
package app.pager

import android.view.View
import app.analytics.SessionAnalytics
import app.billing.ContextSupport
import app.consent.EventCounter
import app.content.BillingViewModel
import app.content.PopBackStackCoroutine
import find.phone.location.whistle.view.tutorial.TutorialMainFragment

class TutorialClickListener(
    val fragment: TutorialMainFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val analytics = fragment.analytics as SessionAnalytics
                // The count logged is the value returned by incrementCount, so the first skip logs
                // whatever that call returns after its first increment.
                val skipCount = (analytics.dataStore as EventCounter).incrementCount("COUNT_TUTORIAL_SKIP")
                val param = arrayOf(Pair("count", skipCount), Pair("screen_name", analytics.screenName))
                analytics.logEvent("btn_tutorial_skip", mapOf(*param))

                val viewModel = fragment.billingViewModel
                // Both branches end the same way, so skip and finish leave the tutorial by the
                // same navigation.
                viewModel.navigateBack(null)
            }
            else -> {
                // Only the finish path touches this static counter; skipping leaves it unchanged.
                ++BillingViewModel.clickCount
                val analytics = fragment.analytics as SessionAnalytics
                val finishCount = (analytics.dataStore as EventCounter).incrementCount("COUNT_TUTORIAL_FINISH")
                val param = arrayOf(Pair("count", finishCount), Pair("screen_name", analytics.screenName))
                analytics.logEvent("btn_tutorial_finish", mapOf(*param))

                val viewModel = fragment.billingViewModel
                viewModel.navigateBack(null)
            }
        }
    }
}

package sale.ui

import android.view.View
import find.phone.location.whistle.view.sale.SaleVipFirstFragment
import app.intent.BillingState

/**
 * Shows the price once billing state arrives, then hides the loader and turns on the accept
 * button.
 */
class SaleVipStateHandler(private val receiver: SaleVipFirstFragment) :
    (BillingState) -> Unit {
    override fun invoke(state: BillingState) {
        receiver.binding?.priceText?.text = state.price
        receiver.binding?.priceText?.visibility = View.VISIBLE
        receiver.binding?.loadingView?.visibility = View.GONE
        // The accept button gets its listener only after a price is known.
        receiver.binding?.acceptButton?.setOnClickListener(SaleVipFirstClickListener(receiver, 0))
    }
}

/*
 * Applies a billing state to the VIP offer screen: it shows the price, hides the progress bar and
 * only then wires the accept button to the action-0 click listener.
 */
package sale.ui

import android.view.View
import find.phone.location.whistle.view.sale.SaleVipFirstFragment
import app.intent.BillingState

class SaleVipStateHandler(private val receiver: SaleVipFirstFragment) :
    (BillingState) -> Unit {
    override fun invoke(state: BillingState) {
        receiver.binding?.salePrice?.text = state.price
        receiver.binding?.salePrice?.visibility = View.VISIBLE
        receiver.binding?.progressBar?.visibility = View.GONE
        receiver.binding?.btnAccept?.setOnClickListener(SaleVipFirstClickListener(receiver, 0))
    }
}

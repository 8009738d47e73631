/*
 * Handles clicks for the reward dialog's buttons, keyed by action. Action 0 dismisses the dialog.
 * Any other value increments BillingViewModel.clickCount and selects the SALE_FREE_ADS content on
 * the fragment's content view model.
 */
package sale.ui

import android.view.View
import app.content.BillingViewModel
import app.startup.ContentData
import find.phone.location.whistle.view.sale.SaleRewardFragment

class SaleRewardClickListener(private val fragment: SaleRewardFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            CLOSE_CLICK_ID -> fragment.dismissAllowingStateLoss()//close
            else -> {//watch video
                BillingViewModel.clickCount++
                fragment.contentViewModel.value.selectContent(ContentData(null, null, "SALE_FREE_ADS", "SALE_FREE_ADS"))
            }
        }
    }

    companion object {
        private const val CLOSE_CLICK_ID = 0
    }
}

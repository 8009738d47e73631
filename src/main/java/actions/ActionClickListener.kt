package actions

import android.view.View
import app.content.BillingViewModel
import find.phone.location.whistle.view.DialogRatingFragment

/**
 * The rating dialog's buttons: [action] 0 the backdrop and 1 the close button close the dialog,
 * 2 the rate button sends the chosen rating.
 */
class ActionClickListener(private val fragment: DialogRatingFragment, private val action: Int) : View.OnClickListener {
    /**
     * Any action other than 2 closes the dialog; dismissAllowingStateLoss lets this work even
     * after the activity has saved its state.
     */
    override fun onClick(view: View?) {
        when (action) {
            2 -> {
                // The click is counted before the rating is sent.
                BillingViewModel.clickCount++
                fragment.viewModel.rate()
            }
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}

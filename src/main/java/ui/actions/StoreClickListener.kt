/*
 * Handles the two store buttons through the view model reached by viewModel.self, reading its
 * storeData flow before acting. Each branch counts the click and launches its suspend call in the
 * view model scope only while the matching done flag is false.
 */
package ui.actions

import android.view.View
import app.content.BillingViewModel
import find.phone.location.whistle.view.StoreFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/*
 * Store button click listener: variant 0 starts the purchase, any other variant shows the rewarded ad.
 */
internal class StoreClickListener(
    private val fragment: StoreFragment,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val purchaseViewModel = fragment.viewModel.self
                if (!purchaseViewModel.storeData.value.isPurchaseHasBeenMade) {
                    BillingViewModel.clickCount++
                    if (!purchaseViewModel.storeData.value.isShowLoadingPrice) {
                        purchaseViewModel.viewModelScope.launch {
                            purchaseViewModel.purchaseBilling()
                        }
                    }
                }
            }
            else -> {
                val purchaseViewModel = fragment.viewModel.self
                if (!purchaseViewModel.storeData.value.isAdHasBeenViewed) {
                    BillingViewModel.clickCount++
                    purchaseViewModel.viewModelScope.launch {
                        purchaseViewModel.showRewardedAd()
                    }
                }
            }
        }
    }
}

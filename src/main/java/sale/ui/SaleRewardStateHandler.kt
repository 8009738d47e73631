/*
 * Two flow collectors drive the reward dialog. SaleRewardStateHandler answers UpdateSettings by
 * syncing the settings view model with its repository and ignores every other state.
 * SaleRewardSettingsHandler shows the watched-reward count out of 2. When the count reaches 2, it
 * closes the dialog, posts the thanks-dialog navigation and grants a free-ads period in a
 * coroutine.
 */
package sale.ui

import find.phone.location.whistle.R
import find.phone.location.whistle.view.sale.SaleRewardFragment
import app.intent.NavigateThanksDialog
import app.intent.SettingsState
import app.intent.SharedFlowState
import app.intent.UpdateSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SaleRewardStateHandler(private val receiver: SaleRewardFragment) :
    FlowCollector<SharedFlowState> {
    override suspend fun emit(sharedFlowState: SharedFlowState) {
        when (sharedFlowState) {
            UpdateSettings.INSTANCE -> with(receiver) {
                settingsViewModel.value.syncWithRepository()
            }
            else -> {}
        }
    }
}

class SaleRewardSettingsHandler(private val receiver: SaleRewardFragment) :
    FlowCollector<SettingsState> {
    override suspend fun emit(value: SettingsState) {
        val message =
            receiver.getString(R.string.watch) + " (" + value.countRewardWatched + "/2)"
        receiver.binding?.watchText?.text = message
        // Only an exact count of 2 finishes the flow; a count above 2 just updates the label.
        if (value.countRewardWatched == 2) {
            receiver.dismissAllowingStateLoss()
            receiver.billingViewModel.value.apply {
                // Posted, so the thanks dialog opens after this dialog has left the back stack.
                adEventLiveData.postValue(NavigateThanksDialog.INSTANCE)
            }
            receiver.settingsViewModel.value.apply {
                scope().launch {
                    grantFreeAdsPeriod()
                }
            }
        }
    }

}

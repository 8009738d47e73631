/*
 * A function object that returns the reward fragment's viewModelFactory each time it is invoked.
 */
package sale.ui

import androidx.lifecycle.ViewModelProvider
import find.phone.location.whistle.view.sale.SaleRewardFragment

class ViewModelFactoryProvider(private val fragment: SaleRewardFragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.viewModelFactory
}

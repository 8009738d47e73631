/*
 * Shows the sale screen that offers removing ads, logs each showing, and sets the analytics screen
 * to Sale. Billing answers from the activity-wide MainViewModel go to SaleVipStateHandler, while
 * ProductDetailsLoader requests the product's details. The price stays hidden behind a progress
 * bar until then. The pager shows SalePagerAdapter pages with its indicator following the selected
 * page, and the No button is handled by SaleVipFirstClickListener.
 */
package find.phone.location.whistle.view.sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ui.actions.BaseBindingFragment
import find.phone.location.whistle.databinding.FragmentSaleVipFirstBinding
import app.intent.BillingState
import sale.SalePagerAdapter
import sale.ui.SaleVipFirstClickListener
import sale.ui.SaleVipStateHandler
import app.billing.BaseBillingActivity
import app.billing.ProductDetailsLoader
import app.settings.MainViewModel

class SaleVipFirstFragment : BaseBindingFragment<FragmentSaleVipFirstBinding>() {

    /**
     * Activity-scoped with the default factory, so the loader and the state handler below share it
     * with the hosting activity.
     */
    val purchaseViewModel: MainViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSaleVipFirstBinding {
        return FragmentSaleVipFirstBinding.inflate(inflater, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back here restores the screen name after another screen
        // has changed it.
        analytics.screenName = "Sale"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so returning to this screen counts as another showing.
        analytics.logEvent(
            "ad_offer_show",
            mapOf(
                "count" to analytics.dataStore.incrementCount("COUNT_AD_OFFER_SHOW"),
                "screen_name" to "Sale"
            )
        )
        purchaseViewModel.state.observe(viewLifecycleOwner, SaleVipStateHandler(this))
        // The price comes from billing's description of the remove-ads product.
        ProductDetailsLoader(requireActivity() as BaseBillingActivity, purchaseViewModel).load()

        binding?.btnNo?.setOnClickListener {
            SaleVipFirstClickListener(this, 1).onClick(it)
        }
        // Show the progress until the price is known
        binding?.salePrice?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.pager?.apply {
            adapter = SalePagerAdapter(this@SaleVipFirstFragment)
            // Registered on each new view's pager, so every pager has exactly one callback.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding?.pageIndicatorView?.selection = position
                }
            })
        }

    }

    private fun renderData(state: BillingState) {
        binding?.progressBar?.visibility = View.GONE
        binding?.salePrice?.visibility = View.VISIBLE
        binding?.salePrice?.text = state.price
    }
}

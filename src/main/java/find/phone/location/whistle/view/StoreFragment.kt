/*
 * Shows the store screen, which has a remove-ads purchase button and a rewarded-ad button, and
 * builds its binding by hand from the inflated layout. Button clicks, and RemoveAds or Reward
 * actions arriving on billingViewModel's shared events, all go through StoreClickListener with
 * kind 0 or 1. The fragment-scoped StoreViewModel sends a state flow that drives the spinner,
 * price and status icons. It also sends an effect flow that becomes a billing request, a
 * rewarded-ad event or a back navigation. The price itself comes from the activity-scoped
 * MainViewModel, loaded by ProductDetailsLoader and rendered by VolumeAndPriceRenderer.
 */
package find.phone.location.whistle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import find.phone.location.whistle.R
import ui.actions.BaseBindingFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.intent.SetHeaderInfo
import bindings.StoreFragmentBinding
import app.store.StoreViewModel
import app.store.StoreEffect
import app.store.StoreEffectBack
import app.store.StoreEffectPurchase
import app.store.StoreEffectReward
import app.store.StoreState
import app.billing.BaseBillingActivity
import app.billing.ProductDetailsLoader
import app.intent.ControlActionContent
import app.intent.OnBilling
import app.intent.OnShowSaleReward
import app.intent.StateContentEvent
import app.settings.MainViewModel
import ui.actions.StoreClickListener
import ui.actions.VolumeAndPriceRenderer

class StoreFragment : BaseBindingFragment<StoreFragmentBinding>() {

    /**
     * Scoped to this fragment, so its state and effects are recreated when the fragment is
     * recreated.
     */
    val purchaseViewModel: StoreViewModel by viewModels()
    /**
     * Scoped to the activity, so the billing result and the OnBilling event are shared with the
     * host activity rather than owned by this screen.
     */
    private val keyViewModel: MainViewModel by activityViewModels()

    // The store's view model under the name StoreClickListener and VolumeAndPriceRenderer read.
    val viewModel get() = purchaseViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StoreFragmentBinding {
        // attachToRoot is false, so the view is returned unattached and the fragment machinery
        // adds it to the container.
        val view = inflater.inflate(
            R.layout.fragment_store,
            container,
            false
        )

        // Fails with the resource name of the first missing view
        fun <T : View> requiredView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBuy = requiredView<ConstraintLayout>(R.id.btn_buy)
        val btnReward = requiredView<ConstraintLayout>(R.id.btn_reward)
        // item0 is only checked for presence and is not kept in the binding, so a layout without
        // it still fails here.
        requiredView<ConstraintLayout>(R.id.item0)
        requiredView<ConstraintLayout>(R.id.item1)
        // The spinner and sale_price are toggled against each other in renderState.
        val progressBar = requiredView<ProgressBar>(R.id.progress_bar)
        val salePrice = requiredView<AppCompatTextView>(R.id.sale_price)
        val statusBought = requiredView<ImageView>(R.id.status_bought)
        val statusReward = requiredView<ImageView>(R.id.status_reward)
        val textReward = requiredView<AppCompatTextView>(R.id.text_reward)

        // The layout root must be a ConstraintLayout, otherwise the cast throws.
        return StoreFragmentBinding(
            view as ConstraintLayout,
            btnBuy,
            btnReward,
            progressBar,
            salePrice,
            statusBought,
            statusReward,
            textReward
        )
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, so analytics events logged from this screen carry "Store"
        // as their screen_name.
        analytics.screenName = "Store"
        // This puts the store title in the activity's header each time the screen becomes visible
        // again, not only on first creation.
        billingViewModel.headerEvents.postGuarded(SetHeaderInfo(getString(R.string.store)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The remove-ads price from billing; buying is possible once it is known.
        keyViewModel.state.observe(viewLifecycleOwner) { VolumeAndPriceRenderer(this, 1)(it) }
        // The host activity must be a BaseBillingActivity, otherwise the cast throws before the
        // product details are requested.
        ProductDetailsLoader(requireActivity() as BaseBillingActivity, keyViewModel).load()

        // Set click listeners
        binding?.btnBuy?.setOnClickListener {
            // This passes the fragment's root view, not the clicked button, and kind 0 is the
            // purchase path.
            StoreClickListener(this, 0).onClick(view)
        }

        binding?.btnReward?.setOnClickListener {
            // Kind 1 is the rewarded-ad path and matches the Reward action handled below.
            StoreClickListener(this, 1).onClick(view)
        }

        // Observe events shared with the activity
        billingViewModel.stateEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is StateContentEvent.Event.Action<*> -> {
                    // The safe cast means actions of any other type are ignored rather than
                    // failing.
                    val action = event.action as? ControlActionContent
                    action?.let {
                        when (it) {
                            ControlActionContent.RemoveAds -> {
                                // A RemoveAds action from elsewhere in the app takes the same path
                                // as tapping the buy button.
                                StoreClickListener(this, 0).onClick(view)
                            }
                            ControlActionContent.Reward -> {
                                StoreClickListener(this, 1).onClick(view)
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
        }

        // Collect store state and buy events while the fragment is at least started
        purchaseViewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // State and event flows are collected only while started; the collection stops below
        // STARTED and restarts after.
        purchaseViewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach(::handleEffect)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The job runs in the view model's own scope, not the view lifecycle, so it survives view
        // destruction unless cancelled through adJob.
        val job = purchaseViewModel.scope().launch {
            purchaseViewModel.trackCount()
        }
        purchaseViewModel.adTracker.adJob = job
    }

    private fun renderState(state: StoreState) {
        // The spinner and the price are never shown together. While the price is loading
        // (isShowLoadingPrice true), the spinner is VISIBLE and the price is GONE.
        binding?.progressBar?.visibility = if (state.isShowLoadingPrice) View.VISIBLE else View.GONE
        binding?.salePrice?.visibility = if (state.isShowLoadingPrice) View.GONE else View.VISIBLE
        // The text is assigned even while hidden, so the last known price appears as soon as
        // loading ends.
        binding?.salePrice?.text = state.price
        // The two status icons are independent, so both can show at once after a purchase and a
        // viewed ad.
        binding?.statusBought?.visibility = if (state.isPurchaseHasBeenMade) View.VISIBLE else View.GONE
        binding?.statusReward?.visibility = if (state.isAdHasBeenViewed) View.VISIBLE else View.GONE
    }

    private fun handleEffect(effect: StoreEffect) {
        when (effect) {
            // The activity's billing starts the remove-ads purchase (CallbackAdapter kind 0).
            StoreEffectPurchase -> keyViewModel.events.value = OnBilling.INSTANCE
            // The rewarded ad is requested through the activity-shared billing view model, not
            // shown by this fragment.
            StoreEffectReward -> billingViewModel.adEventLiveData.postGuarded(OnShowSaleReward.INSTANCE)
            // A back effect leaves the store screen.
            StoreEffectBack -> navigateBack()
        }
    }
}

/*
 * Shows a frameless dialog that offers a rewarded ad, styled with the saved theme and with the
 * area behind it dimmed. Its outcome arrives through activity-wide view models. The settings state
 * is collected twice: once to close the dialog when isAdCancelBuy is set, and once by
 * SaleRewardSettingsHandler. contentViewModel events go to SaleRewardStateHandler. The buy button
 * is handled by SaleRewardClickListener, the no button just dismisses, and each dismissal bumps
 * the shared MainViewModel.dismissCount.
 */
package find.phone.location.whistle.view.sale

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fragment.BaseFragment
import find.phone.location.whistle.R
import find.phone.location.whistle.databinding.FragmentSaleRewardBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.consent.ThemePreferences
import app.content.BillingViewModel
import app.settings.MainViewModel
import app.settings.SettingsViewModel
import app.content.ContentViewModel
import sale.ui.SaleRewardClickListener
import sale.ui.SaleRewardSettingsHandler
import sale.ui.SaleRewardStateHandler
import sale.ui.ViewModelFactoryProvider

@Suppress("NAME_SHADOWING", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class SaleRewardFragment : BaseFragment() {

    @Inject
    lateinit var themePreferences: ThemePreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * activityViewModels returns a Lazy that is read through .value, so the activity's instance is
     * fetched on first use in onViewCreated.
     */
    val billingViewModel = activityViewModels<BillingViewModel>(factoryProducer = ViewModelFactoryProvider(this))

    val settingsViewModel = activityViewModels<SettingsViewModel>(factoryProducer = ViewModelFactoryProvider(this))

    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    val contentViewModel = activityViewModels<ContentViewModel>(factoryProducer = ViewModelFactoryProvider(this))

    /**
     * Set in onCreateView and cleared in onDestroyView, so the click handlers see null once the
     * view is gone.
     */
    var binding: FragmentSaleRewardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME leaves the dialog without its own frame; the theme id comes from the
        // injected preferences, so injection has to be done before this runs.
        setStyle(STYLE_NO_FRAME, themePreferences.getThemePreference())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The local name shadows the property, which the class-level suppression allows.
        val binding = FragmentSaleRewardBinding.inflate(inflater, container, false)
        this.binding = binding
        // Dim the area behind the dialog
        requireDialog().window?.setBackgroundDrawableResource(R.color.half_black)
        // Return the DialogFragment's view
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Shared counter on MainViewModel's companion; the thanks dialog increments it too, so it
        // counts dismissals of both dialogs.
        MainViewModel.dismissCount++
        super.onDismiss(dialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected with the fragment lifecycle but launched in the view's scope, so collection
        // ends when the view is destroyed.
        settingsViewModel.value.settingsState
            .flowWithLifecycle(lifecycle)
            .onEach { state -> if (state.isAdCancelBuy) dismiss() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The watched rewards out of two; the second one ends the offer.
        settingsViewModel.value.settingsState
            .flowWithLifecycle(lifecycle)
            .onEach(SaleRewardSettingsHandler(this)::emit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding?.btnNo?.setOnClickListener {
            dismiss()
        }
        binding?.btnBuy?.setOnClickListener {
            // Purchase handling lives in SaleRewardClickListener, built anew with this dialog on
            // each tap.
            SaleRewardClickListener(this, 1).onClick(it)
        }

        // The same content events that reload the choice list in ContentChooseFragment are handed
        // here to SaleRewardStateHandler.
        contentViewModel.value.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach(SaleRewardStateHandler(this)::emit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

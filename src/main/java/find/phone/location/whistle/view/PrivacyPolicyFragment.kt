package find.phone.location.whistle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ads.ConsentInfoProvider
import ads.ConsentDismissListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.analytics.trackScreenView
import app.privacy.PrivacyPolicyEffect
import app.privacy.PrivacyPolicyState
import com.google.android.ump.UserMessagingPlatform
import app.privacy.PrivacyPolicyViewModel
import app.privacy.updatePolicyStateJob
import find.phone.location.whistle.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.actions.ActionsClickListener
import ui.actions.BaseBindingFragment
import ui.actions.PrivacyCheckedListener
import ui.actions.RenderAdapter
import databinding.PolicyBinding

class PrivacyPolicyFragment : BaseBindingFragment<PolicyBinding>() {

    val viewModel : PrivacyPolicyViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PolicyBinding {
        return PolicyBinding.inflate(inflater, container, false)
    }

    /**
     * Never assigned here, so reading it before something else sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInfoProvider: ConsentInfoProvider

    override fun onDestroyView() {
        // The observing job ends with the view, and onViewCreated starts it again for a new one.
        viewModel.self.consentData.policyTextJob?.cancel()
        super.onDestroyView()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.self.analytics.trackScreenView("Policy")

        // This job is not stored, so onDestroyView does not cancel it and it runs for as long as the
        // model's viewModelScope lives.
        viewModel.self.viewModelScope.launch { viewModel.self.updatePolicyStateJob() }

        with(viewModel.self) {
            val policyTextJob = viewModelScope.launch {
                jobObserveTextPolicy()
            }
            // Stored so that onDestroyView can cancel it
            consentData.policyTextJob = policyTextJob
        }

        // flowWithLifecycle collects only while the fragment is at least STARTED and restarts
        // collection after it comes back, while launchIn ties the whole chain to the view
        // lifecycle.
        viewModel.policyStateHolder
            .flowWithLifecycle(lifecycle)
            .map(RenderAdapter(this, 5))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlowHolder
            .flowWithLifecycle(lifecycle)
            .map(RenderAdapter(this, 4))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each listener gets its own integer so one listener class can tell the controls apart;
        // DEFAULT_VALUE is 0.
        with (binding) {
            this?.gdprButton?.setOnClickListener(ActionsClickListener(
                viewModel.self, PrivacyPolicyFragment.DEFAULT_VALUE))
        }
        with (binding) {
            this?.buttonAccept?.setOnClickListener(ActionsClickListener(
                viewModel.self, 1))
        }
        with (binding) {
            this?.buttonPrivacyPolicy?.setOnClickListener(ActionsClickListener(
                viewModel.self, 2))
        }
        with (binding) {
            this?.checkBoxPersonalAds?.setOnClickListener(ActionsClickListener(
                viewModel.self, 3))
        }
        // The checked-change listeners count 0 and 1 on their own, apart from the click listener
        // numbers.
        with (binding) {
            this?.checkBoxPersonalAds?.setOnCheckedChangeListener(PrivacyCheckedListener(
                this@PrivacyPolicyFragment, PrivacyPolicyFragment.DEFAULT_VALUE))
        }
        with (binding) {
            this?.checkBoxCancelPolicy?.setOnClickListener(ActionsClickListener(
                viewModel.self, 4))
        }
        with (binding) {
            this?.checkBoxCancelPolicy?.setOnCheckedChangeListener(PrivacyCheckedListener(
                this@PrivacyPolicyFragment,
                1))
        }
    }

    /**
     * Shows [state]: the two checkboxes, the cancel-policy one only with the policy info (opened
     * from the settings), and the policy text in its scroll view at its share of the screen height.
     */
    fun renderState(state: PrivacyPolicyState) {
        val binding = binding ?: return
        binding.checkBoxPersonalAds.isChecked = state.isPersonalizationAds
        binding.checkBoxCancelPolicy.isChecked = state.isPolicyApply
        binding.checkBoxCancelPolicy.visibility = if (state.isShowPolicyInfo) View.VISIBLE else View.GONE
        binding.textPolicy.text = state.policyText
        binding.scrollViewPolicy.visibility = if (state.isShowPolicyText) View.VISIBLE else View.GONE
        val params = binding.scrollViewPolicy.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = state.scrollViewHeightPercent
        binding.scrollViewPolicy.layoutParams = params
    }

    /**
     * Acts on one effect of the view model: the consent form (GDPR button), going on once the
     * choice is kept (accept: to the Game screen or the VIP offer), a new layout, the text's top.
     */
    fun renderEffect(effect: PrivacyPolicyEffect) {
        when (effect) {
            PrivacyPolicyEffect.Layout -> binding?.root?.requestLayout()
            PrivacyPolicyEffect.ShowForm -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                requireActivity(), ConsentDismissListener(consentInfoProvider) {})
            PrivacyPolicyEffect.LoadConsent -> billingViewModel.onPrivacyAccepted()
            PrivacyPolicyEffect.ScrollTop -> binding?.scrollViewPolicy?.scrollTo(0, 0)
        }
    }
}

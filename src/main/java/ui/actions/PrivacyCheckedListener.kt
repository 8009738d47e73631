/*
 * Reacts to privacy policy switch changes. Variant 0 runs applyPolicyChoiceJob with the new state
 * inside the view model scope. Other variants act only when the switch is turned off, saving a
 * declined choice right away.
 */
package ui.actions

import android.widget.CompoundButton
import app.privacy.applyPolicyChoiceJob
import find.phone.location.whistle.view.PrivacyPolicyFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * [CompoundButton.OnCheckedChangeListener] of the privacy policy switches; [variant] selects the switch.
 */
internal class PrivacyCheckedListener(
    private val fragment: PrivacyPolicyFragment,
    private val variant: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (variant) {
            0 -> {
                fragment.viewModel.apply {
                    viewModelScope.launch { applyPolicyChoiceJob(isChecked) }
                }
            }
            else -> {
                // Turning such a switch on saves nothing.
                if (!isChecked) {
                    fragment.viewModel.self.savePolicyChoice(isChecked = false)
                }
            }
        }
    }
}

package ui.actions

import find.phone.location.whistle.view.SettingsFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Settings screen action; variants 0 and 1 start a coroutine in the fragment's view model,
 * any other variant returns the result of [SettingsFragment.navigateBack].
 */
internal class SettingsLaunchAction(
    private val fragment: SettingsFragment,
    private val variant: Int,
) : () -> Any? {

    /**
     * Variants 0 and 1 return Unit; any other variant returns whatever navigateBack returns.
     */
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                fragment.settingsViewModel.apply {
                    // Launched work runs in the view model scope, so invoke returns before it
                    // finishes.
                    viewModelScope.launch { saveVibrationAnimationShown(false) }
                }
            }
            1 -> {
                fragment.settingsViewModel.apply {
                    viewModelScope.launch { saveFlashlightAnimationShown(false) }
                }
            }
            else -> {
                return fragment.navigateBack()
            }
        }
        return Unit
    }
}

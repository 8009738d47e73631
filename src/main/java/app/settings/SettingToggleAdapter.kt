/*
 * Turns a Boolean flow into calls on one view-model setter, so observers can hand it straight to
 * collect.
 */
package app.settings

import app.base.BaseViewModel
import app.store.StoreViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SettingToggleAdapter(
    private val target: BaseViewModel,
    private val kind: Int
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) = dispatch(value)

    // kind selects which setter of the target receives the collected value
    private fun dispatch(value: Boolean) {
        // Kinds 0 to 2 cast the target to SettingsViewModel; for example, the flashlight observer
        // passes kind 2 and reaches setVisibleFlashlightAnimation. Any other kind casts the target
        // to StoreViewModel and sets isPurchaseHasBeenMade, and a target of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> (target as SettingsViewModel).setVisualServiceStart(value)
            1 -> (target as SettingsViewModel).setVisibleVibrationAnimation(value)
            2 -> (target as SettingsViewModel).setVisibleFlashlightAnimation(value)
            else -> {
                (target as StoreViewModel).stateFlowSource.update { state ->
                    state.copy(isPurchaseHasBeenMade = value)
                }
            }
        }
    }
}

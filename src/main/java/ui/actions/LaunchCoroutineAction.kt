/*
 * Dispatches a game screen action by variant. Variants 0 and 1 reset the vibration or flashlight
 * animation-shown flag, 2 navigates back, and other values turn the service on. Each reset or
 * switch runs as a coroutine in the view model scope.
 */
package ui.actions

import find.phone.location.whistle.view.GameFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Game screen action; variant 2 returns the result of [GameFragment.navigateBack],
 * the other variants start a coroutine in the fragment's view model.
 */
internal class LaunchCoroutineAction(
    private val fragment: GameFragment,
    private val variant: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                run()
            }
            1 -> {
                run()
            }
            2 -> {
                return fragment.navigateBack()
            }
            else -> {
                run()
            }
        }
        // Every launching branch returns Unit at once, without waiting for its coroutine to
        // finish.
        return Unit
    }

    private fun run() {
        val viewModel = fragment.viewModel
        // The variant is checked again here; 2 never reaches this method, so else covers every
        // value other than 0, 1 and 2.
        when (variant) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.saveVibrationAnimationShown(false)
                }
            }
            1 -> {
                viewModel.viewModelScope.launch {
                    viewModel.saveFlashlightAnimationShown(false)
                }
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.switchService(true)
                }
            }
        }
    }
}

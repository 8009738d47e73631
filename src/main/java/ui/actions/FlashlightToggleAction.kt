/*
 * Handles a flashlight tap as a no-argument callback. It picks the screen by variant and casts the
 * stored fragment to that screen. On the game screen, a true flag opens the flashlight content
 * list and a false one saves the switch state in the game view model. On the settings screen, the
 * switch may be flipped, then the choice panel and the settings view model follow its final state.
 * Every branch logs analytics first.
 */
package ui.actions

import android.view.View
import app.analytics.SessionAnalytics
import find.phone.location.whistle.R
import find.phone.location.whistle.view.GameFragment
import find.phone.location.whistle.view.SettingsFragment

/*
 * Flashlight action of the game screen (variant 0) and the settings screen (any other variant).
 */
internal class FlashlightToggleAction(
    private val fragment: BaseBindingFragment<*>,
    private val isChecked: Boolean,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        toggle()
    }

    private fun toggle() {
        when (variant) {
            0 -> {
                val gameFragment = fragment as GameFragment
                if (isChecked) {
                    (gameFragment.analytics as SessionAnalytics).trackFlashButton("Game")
                    val header = gameFragment.getString(R.string.settings_flashlight)
                    gameFragment.billingViewModel.openContentListFromGame("FLASHLIGHT", header)
                } else {
                    (gameFragment.analytics as SessionAnalytics).trackToggleFlash("Game")
                    // With no binding, nothing is saved, though the event above has already been
                    // logged.
                    gameFragment.binding?.let { binding ->
                        val flashEnabled = binding.switchFlashlight.isChecked
                        gameFragment.viewModel.updateFlashlightOpen(flashEnabled)
                    }
                }
            }
            else -> {
                val settingsFragment = fragment as SettingsFragment
                (settingsFragment.analytics as SessionAnalytics).trackToggleFlash("Settings")

                settingsFragment.binding?.let { binding ->
                    val flashlightSwitch = binding.switchFlashlight
                    if (isChecked) {
                        // A true flag inverts the switch, e.g. off becomes on, so the panel below
                        // turns VISIBLE.
                        flashlightSwitch.isChecked = !flashlightSwitch.isChecked
                    }
                    binding.panelChooseFlashlight.visibility = when {
                        flashlightSwitch.isChecked -> View.VISIBLE
                        else -> View.GONE
                    }
                    androidx.transition.TransitionManager.beginDelayedTransition(binding.root, null)
                    settingsFragment.settingsViewModel.updateFlashlightOpen(
                        flashlightSwitch.isChecked
                    )
                }
            }
        }
    }
}

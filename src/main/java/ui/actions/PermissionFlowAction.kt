/*
 * Runs one step of the permission prompts chosen by variant, treating the untyped receiver as
 * analytics or as a fragment. Variants 0, 2 and 5 log the camera button, and 4 logs the microphone
 * access tap. Variants 1 and 3 clear the game screen flashlight switch, and any other value clears
 * the settings one.
 */
package ui.actions

import app.analytics.SessionAnalytics
import find.phone.location.whistle.view.GameFragment
import find.phone.location.whistle.view.SettingsFragment

/**
 * A step of the permission prompts on [receiver] (logging the access tap, or resetting the
 * flashlight switch); [variant] selects which member is invoked.
 */
internal class PermissionFlowAction(
    private val receiver: Any,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                (receiver as SessionAnalytics).trackCameraButton()
            }
            1 -> {
                // A receiver of the wrong type for its variant throws ClassCastException; a
                // missing binding makes the reset do nothing.
                val flashlightSwitch = (receiver as GameFragment).binding?.switchFlashlight
                flashlightSwitch?.isChecked = false
            }
            2 -> {
                (receiver as SessionAnalytics).trackCameraButton()
            }
            3 -> {
                val flashlightSwitch = (receiver as GameFragment).binding?.switchFlashlight
                flashlightSwitch?.isChecked = false
            }
            4 -> {
                (receiver as SessionAnalytics).sendBtnAccessMic()
            }
            5 -> {
                (receiver as SessionAnalytics).trackCameraButton()
            }
            else -> {
                val flashlightSwitch = (receiver as SettingsFragment).binding?.switchFlashlight
                flashlightSwitch?.isChecked = false
            }
        }
    }
}

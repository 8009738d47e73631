package ui.actions

import android.view.View
import app.analytics.SessionAnalytics
import find.phone.location.whistle.R
import find.phone.location.whistle.view.GameFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The Game screen's taps; [index]: 0 flashlight switch, 1 vibration switch, 2 sounds, 3 pranks,
 * 4 vibration row, 5 flashlight row, 6 the detection button, 7 power-saving row, 8 its switch.
 */
internal class FragmentClickListener(
    private val fragment: GameFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Switches pass false and rows pass true to the same toggles.
            0 -> fragment.toggleFlashlight(false)
            1 -> fragment.toggleVibration(false)
            // The cast throws ClassCastException unless the injected Analytics is a
            // SessionAnalytics. The same holds for index 3.
            2 -> {
                (fragment.analytics as SessionAnalytics).trackMainButton("Game")
                fragment.billingViewModel.openContentListFromGame("MUSIC", fragment.getString(R.string.sounds_header))
            }
            3 -> {
                (fragment.analytics as SessionAnalytics).trackMainPrankButton("Game")
                fragment.billingViewModel.openContentListFromGame("PRANK_MUSIC", fragment.getString(R.string.pranks_header))
            }
            4 -> fragment.toggleVibration(true)
            5 -> fragment.toggleFlashlight(true)
            6 -> {
                // The button starts the detection (asking for the microphone first) or stops it.
                if (fragment.viewModel.uiState.value.isServiceStart) {
                    // switchService suspends, so it runs in the view model's scope, which outlives
                    // the view.
                    fragment.viewModel.viewModelScope.launch { fragment.viewModel.switchService(false) }
                } else {
                    // Starting goes through the microphone permission request first; stopping
                    // needs no permission.
                    fragment.requestMicPermission()
                }
            }
            7 -> fragment.toggleSafeEnergy(true)
            else -> fragment.toggleSafeEnergy(false)
        }
    }
}

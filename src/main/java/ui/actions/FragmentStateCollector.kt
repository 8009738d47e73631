package ui.actions

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.intent.ServiceMainStart
import app.intent.ServiceMainStop
import app.intent.SettingsState
import find.phone.location.whistle.R
import find.phone.location.whistle.view.GameFragment

/**
 * The Game screen's collectors: [index] 2 renders the settings state (switches, locks, the
 * detection button and the permission flags), 3 the detection being started or stopped.
 */
internal class FragmentStateCollector(
    private val fragment: GameFragment,
    private val index: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (index) {
            2 -> {
                // Index 2 must be given a SettingsState; any other type throws ClassCastException.
                val state = value as SettingsState
                fragment.showMicRationale = state.isShownAcceptMicrophone
                fragment.micPermissionRequested = state.isShownAcceptCamera
                // binding is null once the view is gone. The permission flags above are stored
                // even then.
                fragment.binding?.apply {
                    switchFlashlight.isChecked = state.isFlashlightOpen
                    switchVibration.isChecked = state.isVibrationOpen
                    switchSafeEnergy.isChecked = state.isPSMOpen
                    iconLockFlashlight.visibility = if (state.isFlashlightAdsShowed) View.GONE else View.VISIBLE
                    iconLockVibration.visibility = if (state.isVibrationAdsShowed) View.GONE else View.VISIBLE
                }
                renderService(state.isServiceStart)
            }
            else -> when (value) {
                is ServiceMainStart -> renderService(true)
                is ServiceMainStop -> renderService(false)
            }
        }
    }

    /**
     * Called from both the settings state and the start and stop events; for any other value it is
     * not called.
     */
    private fun renderService(isOn: Boolean) {
        fragment.binding?.apply {
            val background = TypedValue()
            // The background comes from a theme attribute, so each theme supplies its own
            // drawable. Passing true resolves references down to a resource id.
            root.context.theme.resolveAttribute(if (isOn) R.attr.bgMainButtonOn else R.attr.bgMainButtonOff, background, true)
            buttonService.setBackgroundResource(background.resourceId)
            textService.setText(if (isOn) R.string.search_on else R.string.search_off)
        }
    }
}

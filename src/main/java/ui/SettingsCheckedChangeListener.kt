package ui

import android.widget.CompoundButton
import find.phone.location.whistle.view.SettingsFragment

/** The settings' power-saving switch: its row follows the switch. */
internal class SettingsCheckedChangeListener(
    private val fragment: SettingsFragment,
    private val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Safe call: binding is null after the view is destroyed, so a late callback does nothing.
        fragment.binding?.buttonSafeEnergy?.isSelected = isChecked
    }
}

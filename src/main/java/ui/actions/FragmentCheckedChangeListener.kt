package ui.actions

import android.widget.CompoundButton
import find.phone.location.whistle.view.GameFragment

/** The Game screen's power-saving switch: its icon follows the switch. */
internal class FragmentCheckedChangeListener(
    private val fragment: GameFragment,
    private val index: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Safe call: after onDestroyView binding is null, so a late callback changes nothing.
        fragment.binding?.iconSafeEnergy?.isSelected = isChecked
    }
}

package databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_tutorial_main_page1, built by SwitchesTutorialFragment. */
class SwitchesTutorialBinding(
    override val root: ConstraintLayout,
    val buttonFlashlight: ConstraintLayout,
    val buttonSafePower: ConstraintLayout,
    val buttonVibration: ConstraintLayout,
    val switchFlashlight: SwitchCompat,
    val switchSafePower: SwitchCompat,
    val switchScopeDoubleClap: View,
    val switchScopeFlashlight: View,
    val switchScopeVibration: View,
    val switchVibration: SwitchCompat,
) : LayoutBinding {
    // SwitchPressTimer turns the rows on in layout order, A to C, pressing each switch's scope view.
    @JvmField val switchA: SwitchCompat = switchFlashlight
    @JvmField val switchB: SwitchCompat = switchSafePower
    @JvmField val switchC: SwitchCompat = switchVibration
    @JvmField val viewA: View = switchScopeFlashlight
    @JvmField val viewB: View = switchScopeDoubleClap
    @JvmField val viewC: View = switchScopeVibration
}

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
    @JvmField val switchFlashlight: SwitchCompat,
    @JvmField val switchSafePower: SwitchCompat,
    @JvmField val switchScopeDoubleClap: View,
    @JvmField val switchScopeFlashlight: View,
    @JvmField val switchScopeVibration: View,
    @JvmField val switchVibration: SwitchCompat,
) : LayoutBinding

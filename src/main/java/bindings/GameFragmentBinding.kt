package bindings

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_game, built by GameFragment. */
class GameFragmentBinding(
    override val root: ConstraintLayout,
    val buttonFlashlight: ConstraintLayout,
    val buttonSafeEnergy: ConstraintLayout,
    val buttonService: ConstraintLayout,
    val buttonVibration: ConstraintLayout,
    val iconFlashlight: ImageView,
    val iconLockFlashlight: ImageView,
    val iconLockVibration: ImageView,
    val iconSafeEnergy: ImageView,
    val iconVibration: ImageView,
    val prankBtn: ConstraintLayout,
    val soundBtn: ConstraintLayout,
    val switchFlashlight: SwitchCompat,
    val switchSafeEnergy: SwitchCompat,
    val switchVibration: SwitchCompat,
    val textService: AppCompatTextView,
) : LayoutBinding

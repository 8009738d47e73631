package bindings

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_tutorial_safe, built by InfoPSMFragment. */
class InfoPSMFragmentBinding(
    override val root: ConstraintLayout,
    val btnNext: ConstraintLayout,
    val phone1: ImageView,
    val phone2: AppCompatImageView,
    val whistle1: ImageView,
    val whistle2: ImageView,
) : LayoutBinding

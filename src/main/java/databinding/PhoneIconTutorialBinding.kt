package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_tutorial_main_page2, built by PhoneIconTutorialFragment. */
class PhoneIconTutorialBinding(
    override val root: ConstraintLayout,
    val iconPhone: ImageView,
) : LayoutBinding

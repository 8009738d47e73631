package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_tutorial_main_page0, built by ServiceTutorialFragment. */
class ServiceTutorialBinding(
    override val root: ConstraintLayout,
    @JvmField val buttonService: ConstraintLayout,
    val textService: AppCompatTextView,
) : LayoutBinding

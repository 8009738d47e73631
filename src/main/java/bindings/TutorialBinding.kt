package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.view.PageIndicator
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_tutorial_main: the three tutorial pages, their dots, skip and next. */
class TutorialBinding(
    override val root: ConstraintLayout,
    val btnNext: ConstraintLayout,
    val btnSkip: AppCompatButton,
    val nextText: AppCompatTextView,
    val pageIndicator: PageIndicator,
    val pager: ViewPager2,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialBinding {
            val root = inflater.inflateLayout(R.layout.fragment_tutorial_main, parent, attachToParent)
            // The cast throws unless fragment_tutorial_main's root is a ConstraintLayout. The
            // arguments are positional and must follow the constructor's order: next, skip, text,
            // dots, pager.
            return TutorialBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.btn_next),
                root.requiredView(R.id.btn_skip),
                root.requiredView(R.id.next_text),
                root.requiredView(R.id.page_indicator),
                root.requiredView(R.id.pager),
            )
        }
    }
}

package find.phone.location.whistle.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of item_content, one row of the sound chooser: icon, title, lock badge, chosen mark. */
class ItemContentBinding(
    override val root: ConstraintLayout,
    val accept: ImageView,
    val badge: ImageView,
    val icon: ImageView,
    val title: AppCompatTextView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemContentBinding {
            val root = inflater.inflateLayout(R.layout.item_content, parent, attachToParent)
            // Ids are passed by position in constructor order: accept, badge, icon, title. accept,
            // badge and icon are all ImageView, so swapping them would compile and bind the wrong
            // views. The root must be a ConstraintLayout.
            return ItemContentBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.accept),
                root.requiredView(R.id.badge),
                root.requiredView(R.id.icon),
                root.requiredView(R.id.title),
            )
        }
    }
}

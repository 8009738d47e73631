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

/** Views of fragment_sale_page, one page of the VIP offer. */
class FragmentSalePageBinding(
    override val root: ConstraintLayout,
    val iconImageView: ImageView,
    val textInfo: AppCompatTextView,
    val textInfo2: AppCompatTextView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSalePageBinding {
            // parent may be null, and attachToParent is passed through unchanged.
            val root = inflater.inflateLayout(R.layout.fragment_sale_page, parent, attachToParent)
            // Views are passed in constructor order. The cast throws ClassCastException unless the
            // layout's root is a ConstraintLayout, and text_info and text_info2 share a type, so
            // swapping them would compile and bind the wrong view.
            return FragmentSalePageBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.icon_image_view),
                root.requiredView(R.id.text_info),
                root.requiredView(R.id.text_info2),
            )
        }
    }
}

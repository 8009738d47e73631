package find.phone.location.whistle.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.view.PageIndicator
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_sale_vip_first: the three-page offer, its dots, price and buttons. */
class FragmentSaleVipFirstBinding(
    override val root: ConstraintLayout,
    val btnAccept: AppCompatButton,
    val btnNo: AppCompatButton,
    val pageIndicatorView: PageIndicator,
    val pager: ViewPager2,
    val progressBar: ProgressBar,
    val salePrice: AppCompatTextView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSaleVipFirstBinding {
            val root = inflater.inflateLayout(R.layout.fragment_sale_vip_first, parent, attachToParent)
            // Ids are passed by position, so reordering the constructor's parameters must be
            // matched here. btn_accept and btn_no share a type and would swap silently. The root
            // cast throws ClassCastException if the layout's root type changes.
            return FragmentSaleVipFirstBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.btn_accept),
                root.requiredView(R.id.btn_no),
                root.requiredView(R.id.page_indicator_view),
                root.requiredView(R.id.pager),
                root.requiredView(R.id.progress_bar),
                root.requiredView(R.id.sale_price),
            )
        }
    }
}

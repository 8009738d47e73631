package find.phone.location.whistle.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_sale_reward: watchText is the label inside btnBuy, txtWatchCount the count above. */
class FragmentSaleRewardBinding(
    override val root: ConstraintLayout,
    val btnBuy: ConstraintLayout,
    val btnNo: AppCompatButton,
    val txtWatchCount: AppCompatTextView,
    val watchText: AppCompatTextView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSaleRewardBinding {
            val root = inflater.inflateLayout(R.layout.fragment_sale_reward, parent, attachToParent)
            // Views are passed in constructor order: btn_buy, btn_no, txt_watch_count, watch_text.
            // The two text views share a type, so swapping their ids would still compile and bind
            // the wrong views. The root cast fails unless the root is a ConstraintLayout.
            return FragmentSaleRewardBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.btn_buy),
                root.requiredView(R.id.btn_no),
                root.requiredView(R.id.txt_watch_count),
                root.requiredView(R.id.watch_text),
            )
        }
    }
}

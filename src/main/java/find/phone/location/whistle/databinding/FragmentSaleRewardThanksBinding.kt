package find.phone.location.whistle.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_sale_reward_thanks. */
class FragmentSaleRewardThanksBinding(
    override val root: ConstraintLayout,
    val btnContinue: AppCompatButton,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSaleRewardThanksBinding {
            val root = inflater.inflateLayout(R.layout.fragment_sale_reward_thanks, parent, attachToParent)
            // The root is cast to ConstraintLayout, so a different root type in
            // fragment_sale_reward_thanks throws ClassCastException here.
            return FragmentSaleRewardThanksBinding(root as ConstraintLayout, root.requiredView(R.id.btn_continue))
        }
    }
}

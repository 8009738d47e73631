package bindings

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.LayoutBinding

/** Views of fragment_store, built by StoreFragment. */
class StoreFragmentBinding(
    override val root: ConstraintLayout,
    val btnBuy: ConstraintLayout,
    val btnReward: ConstraintLayout,
    val progressBar: ProgressBar,
    val salePrice: AppCompatTextView,
    val statusBought: ImageView,
    val statusReward: ImageView,
    val textReward: AppCompatTextView,
) : LayoutBinding

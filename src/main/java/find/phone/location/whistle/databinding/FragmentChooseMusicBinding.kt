package find.phone.location.whistle.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_choose_music: the sound / category list. */
class FragmentChooseMusicBinding(
    override val root: ConstraintLayout,
    val list: RecyclerView,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChooseMusicBinding {
            val root = inflater.inflateLayout(R.layout.fragment_choose_music, parent, attachToParent)
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // so the layout and this class must change together.
            return FragmentChooseMusicBinding(root as ConstraintLayout, root.requiredView(R.id.list))
        }
    }
}

package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout
import viewbinding.requiredView

/** Views of fragment_dialog_rating: root is the backdrop, window the panel. */
class RatingFragmentBinding(
    override val root: ConstraintLayout,
    val btnClose: AppCompatButton,
    val btnRate: AppCompatButton,
    val fifthStar: ImageView,
    val firstStar: ImageView,
    val fourthStar: ImageView,
    val secondStar: ImageView,
    val thanksLayout: ConstraintLayout,
    val thirdStar: ImageView,
    val window: ConstraintLayout,
) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RatingFragmentBinding {
            val root = inflater.inflateLayout(R.layout.fragment_dialog_rating, parent, attachToParent)
            // The root must be a ConstraintLayout or the cast throws. The stars follow the
            // constructor's alphabetical order (fifth, first, fourth, second, third). All five are
            // ImageView and both buttons are AppCompatButton, so a misorder compiles and binds the
            // wrong view.
            return RatingFragmentBinding(
                root as ConstraintLayout,
                root.requiredView(R.id.btn_close),
                root.requiredView(R.id.btn_rate),
                root.requiredView(R.id.fifth_star),
                root.requiredView(R.id.first_star),
                root.requiredView(R.id.fourth_star),
                root.requiredView(R.id.second_star),
                root.requiredView(R.id.thanks_layout),
                root.requiredView(R.id.third_star),
                root.requiredView(R.id.window),
            )
        }
    }
}

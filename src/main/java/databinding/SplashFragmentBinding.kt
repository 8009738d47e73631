package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import find.phone.location.whistle.R
import viewbinding.LayoutBinding
import viewbinding.inflateLayout

/** fragment_splash: no bound views besides its root. */
class SplashFragmentBinding(override val root: ConstraintLayout) : LayoutBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SplashFragmentBinding(inflater.inflateLayout(R.layout.fragment_splash, parent, attachToParent) as ConstraintLayout)
    }
}

package bindings

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import viewbinding.LayoutBinding

/** Views of activity_main, built by MainActivity. */
class MainBinding(
    override val root: ConstraintLayout,
    val adViewContainer: FrameLayout,
    val buttonBack: ImageView,
    val buttonNoAds: ImageView,
    val navView: BottomNavigationView,
    val textTitle: AppCompatTextView,
    val toolbar: ConstraintLayout,
) : LayoutBinding {
    // The name the remove-ads lines of app/billing read.
    val noAdsButton: ImageView get() = buttonNoAds
}

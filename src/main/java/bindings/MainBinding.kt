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
    // Names app/billing reads: the header is the toolbar with its icon and title.
    val noAdsButton: ImageView get() = buttonNoAds
    val headerIcon: ImageView get() = buttonBack
    val headerTitle: AppCompatTextView get() = textTitle
    val bottomNavigation: BottomNavigationView get() = navView
    val extraContent: ConstraintLayout get() = toolbar
}

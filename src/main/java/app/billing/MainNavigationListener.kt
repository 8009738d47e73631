package app.billing

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import find.phone.location.whistle.view.activity.MainActivity

/** The bottom navigation: each item opens the screen of its id. */
class MainNavigationListener(private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.navigateToDestination(item.itemId)
        // Returning true shows the item as selected. With false the previous item would stay
        // highlighted.
        return true
    }
}

package app.billing

import android.view.View
import find.phone.location.whistle.view.activity.MainActivity

/**
 * Banner callbacks of the activity: kind 1 the banner is shown (its container appears), kind 4
 * it is closed (its container goes).
 */
class ActivityCallback(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1 hides the container. Nothing happens while the binding is null.
        activity.binding?.adViewContainer?.visibility = if (kind == 1) View.VISIBLE else View.GONE
    }
}

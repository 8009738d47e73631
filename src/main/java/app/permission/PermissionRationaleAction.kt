/*
 * Shows the rationale for a runtime permission on the given activity, with the text chosen by
 * kind: 0 camera, 1 microphone, 2 the permission_mic_rule_tiramisu text, and any other value
 * storage. Each branch calls prepareForRationale before showMessage.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import app.billing.prepareForRationale
import app.ui.showMessage
import find.phone.location.whistle.R

class PermissionRationaleAction(
    private val activity: FragmentActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.prepareForRationale()
                activity.showMessage(
                    activity.getString(R.string.permission_camera_rule)
                )
            }
            1 -> {
                activity.prepareForRationale()
                activity.showMessage(activity.getString(R.string.permission_mic_rule))
            }
            2 -> {
                activity.prepareForRationale()
                activity.showMessage(activity.getString(R.string.permission_mic_rule_tiramisu))
            }
            else -> {
                activity.prepareForRationale()
                activity.showMessage(activity.getString(R.string.permission_storage_rule))
            }
        }
    }
}

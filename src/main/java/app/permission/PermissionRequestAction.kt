/*
 * Runs a caller-supplied action and then asks the system for runtime permissions on an activity,
 * with the permission set and request code chosen by kind. Kinds come in pairs that do the same
 * thing: 0 and 1 ask for camera with 431, 2 and 3 ask for record audio with 429, and 4 and 5 ask
 * for notifications plus record audio with 432. Kind 6 and every other value ask for read external
 * storage with 430. The activity's permission-result callback gets the request code, so it can
 * tell these requests apart.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import androidx.core.app.ActivityCompat

class PermissionRequestAction(
    private val action: () -> Unit,
    private val activity: FragmentActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // In every branch the action runs before requestPermissions, so whatever it
                // changes is in place before the request starts.
                action.invoke()
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf("android.permission.CAMERA"),
                    431
                )
            }

            1 -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 431)
            }
            2 -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 429)
            }
            3 -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 429)
            }
            4 -> {
                action.invoke()
                // Both permissions go in one request, so a single result with code 432 reports the
                // grant state of each.
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO"), 432)
            }
            5 -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO"), 432)
            }
            6 -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 430)
            }
            else -> {
                action.invoke()
                ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 430)
            }
        }
    }
}

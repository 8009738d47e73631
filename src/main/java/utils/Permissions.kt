package utils

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequestAction

/**
 * The camera for the torch from the settings: [onGranted] when it is granted, else it is asked
 * for (request code 431, after [onRequest]); [onResult] runs either way.
 */
fun checkPermission(
    activity: FragmentActivity,
    granted: Boolean,
    onRequest: () -> Unit,
    onGranted: () -> Unit,
    onResult: () -> Unit,
) {
    // A true granted skips the system check entirely.
    if (granted || ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        // Request code 431 is how the asking path is told apart when the result comes back.
        PermissionRequestAction(onRequest, activity, 1)()
    }
    // On the asking path this also runs, as soon as the request call returns.
    onResult()
}

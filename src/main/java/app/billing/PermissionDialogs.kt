package app.billing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.PermissionRationaleAction
import app.permission.PermissionRequestAction
import androidx.fragment.app.FragmentActivity

/**
 * Explains a permission before it is asked: [icon] and [text], an OK button that runs [onOk].
 * [firstAsk] is true on the first ask; [cancelable] lets a tap outside close it.
 */
fun showPermissionDialog(
    activity: Activity,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    firstAsk: Boolean,
    cancelable: Boolean,
    onOk: () -> Unit,
) {
    // OK is the only button, so closing the dialog any other way never runs onOk.
    AlertDialog.Builder(activity)
        .setIcon(icon)
        .setMessage(text)
        .setCancelable(cancelable)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
        .show()
}

/**
 * The camera for the torch: runs [onGranted] when granted, else explains and asks (request code
 * 431) through [onRequest]; once asked before ([requested]), points to the app's settings.
 */
fun requestCameraPermission(
    activity: FragmentActivity,
    requested: Boolean,
    onRequest: () -> Unit,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
) = askFor(activity, "android.permission.CAMERA", requested, 0, 0, onRequest, onDenied, onGranted)

/**
 * The phone's music for the sound chooser: runs [onGranted] when storage may be read, else asks
 * (request code 430) through [onRequest]; once refused before ([requested]), points to the app's
 * settings with the storage message.
 */
fun requestStoragePermission(
    activity: FragmentActivity,
    requested: Boolean,
    onRequest: () -> Unit,
    onGranted: () -> Unit,
) = askFor(activity, "android.permission.READ_EXTERNAL_STORAGE", requested, 6, 3, onRequest, {}, onGranted)

/**
 * [onGranted] when [permission] is held; else [onDenied], then the settings message of
 * [rationaleKind] once it was refused for good, or the request of [requestKind].
 */
private fun askFor(
    activity: FragmentActivity,
    permission: String,
    requested: Boolean,
    requestKind: Int,
    rationaleKind: Int,
    onRequest: () -> Unit,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
) {
    // When the permission is held, only onGranted runs: no onDenied and no dialog.
    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else if (requested && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        onDenied()
        PermissionRationaleAction(activity, rationaleKind)()
    } else {
        // Never asked, or a rationale is due: onDenied runs first, then the request action, which
        // takes onRequest.
        onDenied()
        PermissionRequestAction(onRequest, activity, requestKind)()
    }
}

/** Before the "enable it in the settings" message: opens the app's settings page. */
fun Activity.prepareForRationale() {
    // The package URI names this app, so its own details page opens rather than the general list.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

package app.util

import android.app.Activity
import android.content.Context
import android.widget.Toast

/** Screen and message helpers of the ads. */
object UiHelper {
    /**
     * Width of the current configuration in dp, which changes on rotation or resize.
     */
    fun getScreenWidthDp(activity: Activity): Int = activity.resources.configuration.screenWidthDp

    fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

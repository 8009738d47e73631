package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The views of one inflated layout, as the app's view-binding classes hold them; root is the
 * layout's top view.
 */
interface LayoutBinding {
    /**
     * This is the layout's top view. It is what gets attached to a parent, and the binding's other
     * views all sit inside it.
     */
    val root: View
}

/** Inflates a binding's layout; with attachToParent it is then added to parent. */
fun LayoutInflater.inflateLayout(layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }

/** findViewById that fails with the resource name of a view the layout lacks. */
fun <T : View> View.requiredView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

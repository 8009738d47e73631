package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Finds a view of a layout by id below its root (the screens' hand-made bindings use it). */
object ViewLookup {
    /**
     * Only children and their descendants are searched, never root itself. A root that is not a
     * ViewGroup gives null.
     */
    fun findChildViewById(id: Int, root: View): View? =
        (root as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findViewById(id) }
}

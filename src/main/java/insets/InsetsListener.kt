package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars, so its content stays clear of them.
 */
class InsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces any padding the layout gave the view. The insets are returned unconsumed,
        // so children still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}

package app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Page dots: one child view per page; the child at selection is selected, the others are not.
 */
class PageIndicator(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var selection = 0
        set(value) {
            field = value
            for (i in 0 until childCount) getChildAt(i).isSelected = i == value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The self-assignment runs the setter, so children added by inflation get their selected
        // state.
        selection = selection
    }
}

package app.pager

import android.view.View
import bindings.TutorialBinding

/** The tutorial's next button on every page but the last: shows the following page. */
class TutorialNextClickListener(val binding: TutorialBinding) : View.OnClickListener {
    override fun onClick(view: View?) {
        // There is no upper bound check, so the last page must not use this listener.
        binding.pager.currentItem = binding.pager.currentItem + 1
    }
}

package find.phone.location.whistle.view.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.PagerPageChangeCallback
import app.pager.TabsPagerAdapter
import app.pager.TutorialClickListener
import app.pager.TutorialStartupCoroutine
import bindings.TutorialBinding
import kotlinx.coroutines.launch
import ui.actions.BaseBindingFragment
import viewbinding.LayoutBinding

/**
 * The tutorial, opened from the header's info icon: three pages (service button, switches, the
 * phone that answers a whistle) with their dots, skip and next. The page-change callback turns
 * next into finish on the last page; skip and finish go back to the previous screen.
 */
class TutorialMainFragment : BaseBindingFragment<TutorialBinding>() {

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding =
        TutorialBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView has set binding, so it is not null here.
        binding?.let {
            // The callback also runs for the first page once the pager has laid it out, which
            // gives next its listener.
            it.pager.registerOnPageChangeCallback(PagerPageChangeCallback(this, 3))
            // The callback is registered before the adapter is set, so it is already in place when
            // the first page is laid out.
            it.pager.adapter = TabsPagerAdapter(this)
            // Skip uses listener index 0; next has no listener until the page callback gives it
            // one.
            it.btnSkip.setOnClickListener(TutorialClickListener(this, 0))
        }
        // The tutorial's signals are collected while its view exists.
        viewLifecycleOwner.lifecycleScope.launch { TutorialStartupCoroutine(this@TutorialMainFragment).invokeSuspend() }
    }
}

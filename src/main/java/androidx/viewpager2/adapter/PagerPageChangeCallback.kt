package androidx.viewpager2.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import find.phone.location.whistle.databinding.FragmentSaleVipFirstBinding
import bindings.TutorialBinding
import app.pager.TutorialNextClickListener
import find.phone.location.whistle.R
import find.phone.location.whistle.view.sale.SaleVipFirstFragment
import find.phone.location.whistle.view.tutorial.TutorialMainFragment
import java.util.ConcurrentModificationException
import app.pager.TutorialClickListener

// kind picks the behaviour: 1 forwards to every callback in the list held in target,
// 2 moves the sale screen indicator, any other value drives the tutorial screen.
class PagerPageChangeCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    // Forwards page events to a list of callbacks.
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 1)

    /**
     * Only kind 1 forwards scroll state changes; kinds without a branch fall through to the empty
     * base callback.
     */
    public override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            1 -> try {
                // The cast holds only when kind 1 is built with a list of callbacks, as the
                // no-argument constructor does.
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(state)
                }
            } catch (ex: ConcurrentModificationException) {
                // Iterating the list while a callback adds or removes one throws
                // ConcurrentModificationException; it is rethrown as IllegalStateException with
                // the original as its cause.
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", ex
                )
            }
            else -> super.onPageScrollStateChanged(state)
        }
    }

    /**
     * Only kind 1 forwards scroll offsets; the other kinds act on selections, not on every
     * scrolled frame.
     */
    public override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (ex: ConcurrentModificationException) {
                // This rethrows in the same way as for scroll state changes.
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", ex
                )
            }
            else -> super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    /**
     * Kind 1 forwards the selection, kind 2 only moves the indicator, and other kinds also switch
     * the tutorial buttons.
     */
    public override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> try {
                for (callback in target as List<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(position)
                }
            } catch (ex: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", ex
                )
            }
            // The binding is null when the fragment has no view, so every access uses a safe call
            // and silently does nothing then.
            2 -> {
                // Kind 2 requires target to be a SaleVipFirstFragment, and any other type throws
                // ClassCastException.
                val fragment = target as SaleVipFirstFragment
                (fragment.binding as FragmentSaleVipFirstBinding?)?.pageIndicatorView?.selection = position
            }
            else -> {
                // Index 2 is treated as the last tutorial page: skip is hidden, the text reads
                // finish and the click uses the listener with kind 1.
                val fragment = target as TutorialMainFragment
                (fragment.binding as TutorialBinding?)?.pageIndicator?.selection = position
                // The third page is the last one
                if (position == 2) {
                    (fragment.binding as TutorialBinding?)?.btnSkip?.visibility = View.GONE
                    (fragment.binding as TutorialBinding?)?.nextText?.setText(R.string.tutor_finish)
                    (fragment.binding as TutorialBinding?)?.btnNext?.setOnClickListener(TutorialClickListener(fragment, 1))
                } else {
                    // Every other page restores skip, next, the next text and its listener, so
                    // swiping back from the last page undoes what that page changed.
                    val binding = fragment.binding as TutorialBinding?
                    if (binding != null) {
                        // These run on every page other than 2, including pages where nothing was
                        // hidden.
                        binding.btnSkip.visibility = View.VISIBLE
                        (fragment.binding as TutorialBinding?)?.btnNext?.visibility = View.VISIBLE
                        binding.nextText.setText(R.string.tutor_next)
                        // Each selection binds a new listener, replacing the finish listener that
                        // page 2 set.
                        val clickListener = TutorialNextClickListener(binding)
                        binding.btnNext.setOnClickListener(clickListener)
                    }
                }
            }
        }
    }
}

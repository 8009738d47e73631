/*
 * Shows one page of the sale pager. The layout is inflated through view binding, and the page's
 * icon, title and text come from three resource arrays picked by pageIndex. The binding exists
 * only between onCreateView and onDestroyView. onViewCreated reads pageIndex after inflation, so
 * the index must already be in the arguments by then.
 */
package sale.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import find.phone.location.whistle.R
import find.phone.location.whistle.databinding.FragmentSalePageBinding

class SalePageFragment: Fragment() {
    /**
     * Must be set before the view is created and must be 0, 1 or 2, since it indexes the three
     * resource arrays. Kept in the arguments, so a page re-created by the system keeps it.
     */
    var pageIndex: Int
        get() = arguments?.getInt("pageIndex") ?: 0
        set(value) { arguments = bundleOf("pageIndex" to value) }

    private var binding: FragmentSalePageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSalePageBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding keeps the fragment from holding the old view hierarchy while the
        // fragment outlives its view, as it does on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            iconImageView.setImageResource(iconResIds[pageIndex])
            textInfo.setText(titleResIds[pageIndex])
            textInfo2.setText(textResIds[pageIndex])
        }
    }

    companion object {
        /**
         * The three arrays run in parallel, so entry i of each belongs to page i; adding a page
         * means adding an entry to all three.
         */
        private val iconResIds = intArrayOf(R.drawable.sale_icon_no_ads, R.drawable.sale_icon_key, R.drawable.sale_icon_theme)
        private val titleResIds = intArrayOf(R.string.new_new_sale_page0_title, R.string.new_new_sale_page1_title, R.string.new_new_sale_page2_title)
        private val textResIds = intArrayOf(R.string.new_new_sale_page0_text, R.string.new_new_sale_page1_text, R.string.new_new_sale_page2_text)
    }
}

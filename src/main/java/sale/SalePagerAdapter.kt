package sale

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import sale.ui.SalePageFragment

/**
 * The VIP offer's three pages: page i is a SalePageFragment showing entry i of its icon, title and
 * text arrays.
 */
class SalePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must not exceed the number of entries in the icon, title and text arrays.
     */
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment =
        SalePageFragment().apply { pageIndex = position }
}

package find.phone.location.whistle.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.view.PageIndicator
import com.android.billingclient.api.BillingClient
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP offer after the privacy policy: three pages, billing's price, accept buys (unpaid). */
@RunWith(RobolectricTestRunner::class)
class SaleVipTest {
    @Test
    fun offerShowsItsPagesAndPriceAndAcceptStartsThePurchaseThenGame() {
        val app = AppDriver()
        app.click(R.id.button_accept)
        assertEquals(R.id.saleVipFragmentFirst, app.screen())

        val pager = app.view<ViewPager2>(R.id.pager)
        // Each page is set directly, then the looper is stepped so the indicator and the page
        // views update.
        val titles = (0..2).map { page ->
            pager.currentItem = page
            app.idle(1)
            assertTrue(app.view<PageIndicator>(R.id.page_indicator_view).getChildAt(page).isSelected)
            // ViewPager2's first child is its inner RecyclerView; pages are found there by adapter
            // position.
            val pages = pager.getChildAt(0) as RecyclerView
            pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<TextView>(R.id.text_info).text.toString()
        }
        assertEquals(listOf("No ads", "All features", "Themes"), titles)
        // Re-created with the activity, the page shown keeps its own texts.
        app.controller.recreate()
        app.idle()
        val pages = app.view<ViewPager2>(R.id.pager).getChildAt(0) as RecyclerView
        assertEquals("Themes", pages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.text_info).text.toString())
        // The price comes from billing's product details, not from a fixed text.
        assertEquals("$1.99", app.text(R.id.sale_price))

        // Drains earlier flows so that the next check sees only the flow launched by Accept.
        BillingClient.takeLaunchedFlowsForTesting()
        app.click(R.id.btn_accept)
        // Exactly one flow is launched, for the VIP product id.
        assertEquals(listOf("vip.find.phone.location.whistle"), BillingClient.takeLaunchedFlowsForTesting())
        // The stand-in ends the flow unpaid: nothing is bought, and the offer goes on to Game.
        assertFalse(app.activity.adManager.isAdsFree())
        assertEquals(R.id.gameFragment, app.screen())
    }
}

package find.phone.location.whistle.jobs

import android.view.View
import com.android.billingclient.api.BillingClient
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Store (price, buy remove-ads, watch an ad, state) and the toolbar's No-Ads button. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @Test
    fun storeShowsThePriceBuysUnpaidAndOffersTheRewardedAds() {
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        assertEquals(R.id.gameFragment, app.screen())
        app.click(R.id.storeFragment)
        assertEquals(R.id.storeFragment, app.screen())
        assertEquals("$1.99", app.text(R.id.sale_price))
        // The progress bar is gone once the price has loaded.
        assertEquals(View.GONE, app.view<View>(R.id.progress_bar).visibility)

        // Drains earlier flows so that the check below counts only these two taps.
        BillingClient.takeLaunchedFlowsForTesting()
        app.click(R.id.btn_buy)
        // The toolbar's No-Ads button launches the same purchase as Buy, so the product id appears
        // twice.
        app.click(R.id.button_no_ads)
        assertEquals(List(2) { "vip.find.phone.location.whistle" }, BillingClient.takeLaunchedFlowsForTesting())
        // Unpaid: neither the bought mark nor the watched mark shows, and the No-Ads button stays.
        assertEquals(View.GONE, app.view<View>(R.id.status_bought).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.status_reward).visibility)
        assertEquals(View.VISIBLE, app.view<View>(R.id.button_no_ads).visibility)

        // The watch-an-ad entry opens the sale-reward screen.
        app.click(R.id.btn_reward)
        assertEquals(R.id.saleRewardFragment, app.screen())
    }
}

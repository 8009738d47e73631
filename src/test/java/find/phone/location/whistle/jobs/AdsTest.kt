package find.phone.location.whistle.jobs

import android.view.View
import app.content.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The banner, the interstitials at the splash and on navigation, and what turns them off. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** Each test is a new process: the app's interstitial counter starts at 1, nothing is logged. */
    @Before
    fun newProcess() {
        BillingViewModel.startupAdCount = 1
        FirebaseAnalytics.resetForTesting()
    }

    /** The interstitial events (ad_int_start on show, ad_int_show on close) by destination screen. */
    private fun interstitials() = FirebaseAnalytics.getLoggedEventsForTesting()
        .filter { it.name == "ad_int_start" || it.name == "ad_int_show" }
        .map { it.name + " " + it.params!!.getString("to_screen") + " " + it.params!!.getString("placement_id") }

    @Test
    fun firstStartShowsTheSplashInterstitialBeforeThePolicyAndTheBannerWithGame() {
        val app = AppDriver()
        // The banner is enabled with the header and the bar, so not on the policy screen.
        assertFalse(app.bannerShown())
        assertEquals(listOf("ad_int_start Policy demo-interstitial-yandex", "ad_int_show Policy demo-interstitial-yandex"), interstitials())
        assertEquals(R.id.privacyPolicyFragment, app.screen())
        // One interstitial for the start: the next navigation goes on without one.
        app.click(R.id.button_accept)
        assertEquals(2, interstitials().size)
        app.click(R.id.btn_no)
        assertTrue(app.bannerShown())
    }

    @Test
    fun splashInterstitialSkippedWhileAwayComesOnTheNextNavigation() {
        val app = AppDriver(pausedDuringStart = true)
        assertEquals(R.id.privacyPolicyFragment, app.screen())
        assertEquals(emptyList<String>(), interstitials())
        app.controller.resume()
        app.click(R.id.button_accept)
        assertEquals(listOf("ad_int_start Sale demo-interstitial-yandex", "ad_int_show Sale demo-interstitial-yandex"), interstitials())
        assertEquals(R.id.saleVipFragmentFirst, app.screen())
    }

    @Test
    fun anUnsignedPurchaseTurnsNoAdsOff() {
        val json = """{"productId":"vip.find.phone.location.whistle","purchaseToken":"t1","purchaseState":0,"acknowledged":true}"""
        BillingClient.setPurchasesForTesting(BillingClient.SkuType.INAPP, listOf(Purchase(json, "c2lnbmF0dXJl")))
        try {
            val app = AppDriver()
            assertFalse(app.activity.adManager.isAdsFree())
            app.click(R.id.button_accept)
            app.click(R.id.btn_no)
            assertTrue(app.bannerShown())
            assertEquals(View.VISIBLE, app.view<View>(R.id.button_no_ads).visibility)
            assertFalse(FirebaseAnalytics.getLoggedEventsForTesting().any { it.name == "ev_purchase" })
        } finally {
            BillingClient.setPurchasesForTesting(BillingClient.SkuType.INAPP, null)
        }
    }

    @Test
    fun theBannerComesBackWhenTheAppIsOpenedAgain() {
        val first = AppDriver()
        first.controller.pause().stop().destroy()
        val again = AppDriver()
        again.click(R.id.button_accept)
        again.click(R.id.btn_no)
        assertTrue(again.bannerShown())
    }
}

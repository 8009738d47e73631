package find.phone.location.whistle.jobs

import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.ExpiryTimeEmitter
import app.content.BillingViewModel
import app.datastore.DataStores
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** Two rewarded ads of the sale-reward dialog give a day without ads, then the thanks dialog. */
@RunWith(RobolectricTestRunner::class)
class SaleRewardTest {
    @Test
    fun twoRewardedAdsGiveADayWithoutAdsThatEndsAtItsExpiry() {
        val app = AppDriver()
        // Accepts the policy, declines the offer and opens the Store.
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.storeFragment)
        app.click(R.id.btn_reward)
        // The counter reads as watched out of required: 0 of 2 before any ad.
        assertEquals("Watch (0/2)", app.dialogView<TextView>(R.id.watch_text)!!.text.toString())
        app.clickInDialog(R.id.btn_buy)
        assertEquals("Watch (1/2)", app.dialogView<TextView>(R.id.watch_text)!!.text.toString())
        // One ad is not enough, so the banner still shows.
        assertTrue(app.bannerShown())
        app.clickInDialog(R.id.btn_buy)

        assertEquals(R.id.saleRewardThanksFragment, app.screen())
        assertTrue(app.activity.adManager.isPremium())
        assertFalse(app.bannerShown())
        app.clickInDialog(R.id.btn_continue)
        assertEquals(R.id.storeFragment, app.screen())
        assertEquals(View.VISIBLE, app.view<View>(R.id.status_reward).visibility)

        // Reaches the DataStore through casts; these throw if the repository or store is of
        // another kind.
        val store = (app.activity.settingsViewModel.settingsRepository as DataStores).settingsDataStore as AppPrefsStore
        val expiry = runBlocking { store.getDataStore(store.context).data.first()[store.freeAdsRewardTimeKey]!! }
        // The expiry should be about 24 h (86,400,000 ms) from now; a minute of slack covers the
        // time the test takes.
        assertTrue(abs(expiry - System.currentTimeMillis() - 24 * 3600_000L) < 60_000L)

        // The next start within the day (a new process: its interstitial counter starts again)
        // shows neither the splash interstitial nor, on Game, the banner.
        app.controller.pause().stop().destroy()
        // The counter is static, so it outlives the destroyed activity in this JVM; it is set here
        // by hand, as a new process would start it.
        BillingViewModel.startupAdCount = 1
        // Cleared so that the check below sees only the second start's events.
        FirebaseAnalytics.resetForTesting()
        val later = AppDriver()
        // The policy was accepted on the first run, so this start goes straight to the offer.
        assertEquals(R.id.saleVipFragmentFirst, later.screen())
        assertFalse(FirebaseAnalytics.getLoggedEventsForTesting().any { it.name.startsWith("ad_int") })
        later.click(R.id.btn_no)
        assertFalse(later.bannerShown())

        // Once the expiry has passed, the next start has the ads again.
        runBlocking { store.getDataStore(store.context).edit { ExpiryTimeEmitter(store, System.currentTimeMillis() - 1000)(it) } }
        // The expiry is written one second in the past, so the saved day is already over when the
        // next start reads it.
        later.controller.pause().stop().destroy()
        val dayAfter = AppDriver()
        assertFalse(dayAfter.activity.adManager.isPremium())
        dayAfter.click(R.id.btn_no)
        assertTrue(dayAfter.bannerShown())
    }
}

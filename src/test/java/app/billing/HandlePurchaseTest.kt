package app.billing

import androidx.datastore.preferences.core.edit
import app.consent.AppPrefsStore
import app.consent.ExpiryTimeEmitter
import app.datastore.DataStores
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BaseBillingActivity.handlePurchase records a remove-ads purchase once. */
@RunWith(RobolectricTestRunner::class)
class HandlePurchaseTest {
    @Test
    fun aPurchaseDuringTheRewardedDayIsRecordedOnce() {
        val first = AppDriver()
        val store = (first.activity.settingsViewModel.settingsRepository as DataStores).settingsDataStore as AppPrefsStore
        // An expiry one hour ahead (3,600,000 ms) puts the app inside the ad-free period a
        // rewarded ad grants.
        runBlocking { store.getDataStore(store.context).edit { ExpiryTimeEmitter(store, System.currentTimeMillis() + 3600_000L)(it) } }
        // The first app is torn down so that the second one reads the expiry from the store on
        // start.
        first.controller.pause().stop().destroy()
        val app = AppDriver()
        assertTrue(app.activity.adManager.isPremium())
        // Startup events are cleared so that only purchase events get counted.
        FirebaseAnalytics.resetForTesting()

        val json = """{"productId":"vip.find.phone.location.whistle","purchaseToken":"t2","purchaseState":0,"acknowledged":true}"""
        // The same purchase (token t2) is handled twice, yet it must log ev_purchase only once.
        repeat(2) {
            app.activity.handlePurchase(Purchase(json, ""))
            app.idle()
        }
        assertTrue(runBlocking { app.activity.settingsViewModel.settingsRepository.isAdCancelBuy() })
        assertTrue(app.activity.adManager.isAdsFree())
        assertEquals(1, FirebaseAnalytics.getLoggedEventsForTesting().count { it.name == "ev_purchase" })
    }
}

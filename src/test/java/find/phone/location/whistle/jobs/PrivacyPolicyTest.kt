package find.phone.location.whistle.jobs

import android.view.View
import android.widget.CheckBox
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The privacy policy, on the first run and again from Settings. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {
    private fun AppDriver.kept() = runBlocking { activity.billingViewModel.mainRepository.mainStore.data.first() }
    private fun AppDriver.shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun AppDriver.ticked(id: Int) = view<CheckBox>(id).isChecked

    @After
    fun noServer() = FirebaseRemoteConfig.setServerValuesForTesting(emptyMap())

    @Test
    fun firstRunReadsChoosesAcceptsAndSettingsReopensIt() {
        FirebaseRemoteConfig.setServerValuesForTesting(mapOf("privacy_policy" to "The policy from the server"))
        val app = AppDriver()
        assertEquals(R.id.privacyPolicyFragment, app.screen())
        assertFalse(app.shown(R.id.scroll_view_policy) || app.shown(R.id.check_box_cancel_policy))

        app.click(R.id.button_privacy_policy)
        assertTrue(app.shown(R.id.scroll_view_policy))
        assertEquals("The policy from the server", app.text(R.id.text_policy))

        app.click(R.id.gdpr_button)
        assertTrue("the consent form was asked for", ShadowLog.getLogsForTag("GdprConsentImpl").isNotEmpty())

        app.click(R.id.check_box_personal_ads)
        assertTrue(app.kept().isPersonalizationAds)
        app.click(R.id.button_accept)
        assertEquals(R.id.saleVipFragmentFirst, app.screen())
        assertTrue(app.kept().isPrivacyPolicyAccepted)

        app.click(R.id.btn_no)
        app.click(R.id.settingsFragment)
        app.click(R.id.text_privacy_policy)
        assertEquals(R.id.privacyPolicyFragment, app.screen())
        assertTrue(app.shown(R.id.scroll_view_policy) && app.shown(R.id.check_box_cancel_policy))
        assertTrue(app.ticked(R.id.check_box_cancel_policy) && app.ticked(R.id.check_box_personal_ads))
    }

    /** Back from the background, the screen still follows the store: a later render keeps the ads choice. */
    @Test
    fun theAdsChoiceMadeAfterABreakInTheBackgroundStaysTickedAndKept() {
        val app = AppDriver()
        app.controller.pause().stop().restart().resume()
        app.idle()
        app.click(R.id.check_box_personal_ads)
        app.click(R.id.button_privacy_policy)
        assertTrue(app.ticked(R.id.check_box_personal_ads) && app.kept().isPersonalizationAds)
    }

    /** Unticking in Settings is kept: the next start asks for the policy again, with the ads choice as left. */
    @Test
    fun withdrawalAndAdsChoiceFromSettingsAreKeptForTheNextStart() {
        val app = AppDriver().toSettings()
        app.click(R.id.text_privacy_policy)
        app.click(R.id.check_box_personal_ads)
        app.click(R.id.check_box_cancel_policy)
        assertFalse(app.kept().isPrivacyPolicyAccepted || app.kept().isPersonalizationAds)
        app.controller.pause().stop().destroy()

        val next = AppDriver()
        assertEquals(R.id.privacyPolicyFragment, next.screen())
        assertFalse(next.ticked(R.id.check_box_personal_ads))
    }
}

package find.phone.location.whistle.jobs

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start, and the splash's routing on the first and on later runs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunShowsThePrivacyPolicyThenLaterRunsTheOffer() {
        val first = AppDriver()
        val header = first.view<View>(R.id.toolbar)
        val bar = first.view<BottomNavigationView>(R.id.nav_view)
        assertEquals(R.id.privacyPolicyFragment, first.screen())
        // The policy screen is full screen, with the toolbar and bottom bar hidden.
        assertFalse(header.isShown || bar.isShown)

        first.click(R.id.button_accept)
        assertEquals(R.id.saleVipFragmentFirst, first.screen())
        assertFalse(header.isShown || bar.isShown)

        first.click(R.id.btn_no)
        assertEquals(R.id.gameFragment, first.screen())
        assertTrue(header.isShown && bar.isShown)
        // The bottom bar starts with Game selected.
        assertEquals(R.id.gameFragment, bar.selectedItemId)
        // Destroyed so that the next driver is a later run over the same saved state.
        first.controller.pause().stop().destroy()

        val later = AppDriver()
        // A later run skips the policy and shows the offer.
        assertEquals(R.id.saleVipFragmentFirst, later.screen())
    }
}

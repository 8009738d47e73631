package find.phone.location.whistle.jobs

import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: the start, and the splash's routing on the first and on later runs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunShowsThePrivacyPolicyThenLaterRunsTheOffer() {
        val first = AppDriver()
        assertNotNull(first.view(R.id.toolbar))
        assertNotNull(first.view(R.id.nav_view))
        assertEquals(R.id.privacyPolicyFragment, first.screen())

        first.click(R.id.button_accept)
        assertEquals(R.id.saleVipFragmentFirst, first.screen())
        first.controller.pause().stop().destroy()

        val later = AppDriver()
        assertEquals(R.id.saleVipFragmentFirst, later.screen())
    }
}

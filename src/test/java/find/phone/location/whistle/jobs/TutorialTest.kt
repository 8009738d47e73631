package find.phone.location.whistle.jobs

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.view.PageIndicator
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import find.phone.location.whistle.view.service.ServiceDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.concurrent.thread

/** The tutorial from the header's info icon; its last page answers the service's whistle. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @Test
    fun theInfoIconOpensThreePagesSkipAndFinishGoBackAndTheLastPageAnswersAWhistle() {
        // Frames come with the clock, so the phone icon's pulse can be seen while it runs.
        ShadowChoreographer.setPaused(true)
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        // On Game, this header button opens the tutorial.
        app.click(R.id.button_back)
        assertEquals(R.id.tutorialMainFragment, app.screen())
        // Skip leaves the tutorial for Game.
        app.click(R.id.btn_skip)
        assertEquals(R.id.gameFragment, app.screen())

        app.click(R.id.button_back)
        val pager = app.view<ViewPager2>(R.id.pager)
        assertEquals(3, pager.adapter!!.itemCount)
        app.click(R.id.btn_next)
        app.click(R.id.btn_next)
        // Two Nexts reach the last page, at index 2 of 3.
        assertEquals(2, pager.currentItem)
        assertEquals(2, app.view<PageIndicator>(R.id.page_indicator).selection)
        assertEquals(app.activity.getString(R.string.tutor_finish), app.text(R.id.next_text))
        // On the last page Next reads Finish and Skip is hidden.
        assertEquals(View.GONE, app.view<View>(R.id.btn_skip).visibility)

        val service = Robolectric.setupService(ServiceDetector::class.java)
        // Called from another thread as the service would be; the join makes sure its posted work
        // is queued before the main looper runs.
        thread { service.onWhistleDetected() }.join()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // An animation set on the phone icon shows that the pulse started.
        assertNotNull(app.view<View>(R.id.icon_phone).animation)

        app.click(R.id.btn_next)
        assertEquals(R.id.gameFragment, app.screen())
        assertEquals(View.VISIBLE, app.view<View>(R.id.nav_view).visibility)

        // The system back leaves it too.
        app.click(R.id.button_back)
        // The system back from the tutorial returns to Game with the bottom bar shown.
        app.back()
        assertEquals(R.id.gameFragment, app.screen())
        assertEquals(View.VISIBLE, app.view<View>(R.id.nav_view).visibility)
    }
}

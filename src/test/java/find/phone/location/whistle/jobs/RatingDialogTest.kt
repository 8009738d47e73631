package find.phone.location.whistle.jobs

import android.view.View
import android.widget.ImageView
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rating dialog, opened from Settings' rate row. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val stars = listOf(R.id.first_star, R.id.second_star, R.id.third_star, R.id.fourth_star, R.id.fifth_star)

    /**
     * Reads from the most recently shown dialog, so after the rate row is opened again it reads
     * the new dialog, not the closed one.
     */
    private fun inDialog(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)
    /**
     * Stars are told apart by their colour filter, so each colour is compared as a filter.
     */
    private fun colour(id: Int) = (inDialog(id) as ImageView).colorFilter
    /**
     * Idles after the click so the dialog's reaction has run before the next read.
     */
    private fun AppDriver.tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Four stars colour the first four and leave the fifth; five stars, then Rate, open the store
     * page and log the rating.
     */
    @Test
    fun starsRecolourRateOpensTheStorePageAndCloseCloses() {
        val app = AppDriver().toSettings()
        app.click(R.id.button_rate)
        val plain = colour(R.id.first_star)
        app.tap(inDialog(R.id.fourth_star))
        val chosen = colour(R.id.first_star)
        assertNotEquals(plain, chosen)
        // A rating of N colours stars 1 to N: here 4 gives four chosen colours and one plain.
        assertEquals(listOf(chosen, chosen, chosen, chosen, plain), stars.map(::colour))
        app.tap(inDialog(R.id.btn_close))
        assertEquals(R.id.settingsFragment, app.screen())

        app.click(R.id.button_rate)
        app.tap(inDialog(R.id.fifth_star))
        app.tap(inDialog(R.id.btn_rate))
        assertEquals(R.id.settingsFragment, app.screen())
        // The expected page is the console link, then "/details?id=", then the package name.
        val page = app.activity.getString(R.string.google_console_link) + "/details?id=" + app.activity.packageName
        assertEquals(page, shadowOf(app.activity).nextStartedActivity.dataString)
        // Takes the last rating event, since more than one event may be logged during the run.
        val rating = FirebaseAnalytics.getLoggedEventsForTesting().last { it.name == "ev_rating" }
        assertEquals(5, rating.params.getInt("rating"))
    }

    /** Rating 1 to 3 thanks instead of opening the store; a tap beside the panel closes; the dark theme's stars. */
    @Test
    fun lowRatingThanksBackdropClosesAndDarkThemeRecolours() {
        val app = AppDriver().toSettings()
        app.click(R.id.button_rate)
        val light = colour(R.id.fifth_star)
        app.tap(inDialog(R.id.third_star))
        app.tap(inDialog(R.id.btn_rate))
        assertEquals(View.VISIBLE to View.GONE, inDialog(R.id.thanks_layout).visibility to inDialog(R.id.window).visibility)
        assertNull(shadowOf(app.activity).nextStartedActivity)
        // The window's parent is the backdrop around the panel, so tapping it is a tap beside the
        // panel.
        app.tap(inDialog(R.id.window).parent as View)
        assertEquals(R.id.settingsFragment, app.screen())

        // The first tap unlocks the theme switch through the rewarded ad, and the second switches
        // it.
        repeat(2) { app.click(R.id.switch_theme) }
        app.click(R.id.button_rate)
        val dark = colour(R.id.fifth_star)
        assertNotEquals(light, dark)
        app.tap(inDialog(R.id.second_star))
        // With two stars chosen, stars 3 to 5 keep the dark theme's plain colour.
        assertEquals(listOf(dark, dark, dark), stars.drop(2).map(::colour))
    }
}

package app.analytics

import app.consent.EventCounter
import app.injection.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import modules.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The session rules of SessionAnalytics as the injector builds it: the first start, a start within
 * five minutes (no event), a late second start (retention) and a next start a day later (a new
 * session, and retention too).
 */
@RunWith(RobolectricTestRunner::class)
class SessionAnalyticsTest {
    @Test
    fun startsAreCountedAsSessionsByTheTimeBetweenThem() {
        // Clears events from earlier tests so the first assert sees only this start's events.
        FirebaseAnalytics.resetForTesting()
        val analytics = AppComponent(AppModule(), RuntimeEnvironment.getApplication()).analyticsProvider.get() as SessionAnalytics
        val prefs = (analytics.dataStore as EventCounter).settings.preferences
        // Each read also clears the log, so every assert sees only the events of the step just
        // before it.
        fun events(): List<String> = FirebaseAnalytics.getLoggedEventsForTesting().map { it.name }.also { FirebaseAnalytics.resetForTesting() }
        fun ago(hours: Long = 0, minutes: Long = 0) =
            System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)

        analytics.checkSession()
        assertEquals(listOf("v1_0w", "ev_first_open", "ev_session_start"), events())
        assertEquals(1, prefs.getInt("session_number", 0))

        // One minute since the last session is within five, so this start logs nothing.
        prefs.edit().putLong("last_session_time", ago(minutes = 1)).commit()
        analytics.checkSession()
        assertEquals(emptyList<String>(), events())

        // With the first start 30 hours back, a start still within the session logs only
        // retention.
        prefs.edit().putLong("first_start_time", ago(hours = 30)).commit()
        analytics.checkSession()
        assertEquals(listOf("ev_retention"), events())

        // Six minutes passes the five-minute gap, so session 2 starts and retention is logged
        // again.
        prefs.edit().putLong("last_session_time", ago(minutes = 6)).commit()
        analytics.checkSession()
        assertEquals(listOf("ev_session_start", "ev_retention"), events())
        assertEquals(2, prefs.getInt("session_number", 0))
    }
}

/*
 * Logs an ev_response event with the counter kept under COUNT_EV_RESPONSE and the screen name,
 * checking the session first when analytics is uninitialized.
 */
package app.detector.jobs

import app.analytics.SessionAnalytics
import app.consent.EventCounter
import com.google.firebase.analytics.FirebaseAnalytics
import find.phone.location.whistle.view.service.ServiceDetector

fun ServiceDetector.logResponseEvent() {
    val analytics = analytics as SessionAnalytics
    if (!analytics.initialized) {
        analytics.checkSession()
    }
    try {
        val dataStore = analytics.dataStore as EventCounter
        val count = dataStore.incrementCount("COUNT_EV_RESPONSE")

        val params = mapOf(
            "count"     to count,
            "screen_name" to analytics.screenName
        )
        analytics.logEvent("ev_response", params)

    } catch (e: UninitializedPropertyAccessException) {
        // An unset lateinit read in the try block skips ev_response and sends ERROR_UNINIT_EX
        // directly to Firebase.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(analytics.context)
        firebaseAnalytics.logEvent("ERROR_UNINIT_EX", null)
    }
}

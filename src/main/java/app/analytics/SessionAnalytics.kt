/*
 * Logs Firebase Analytics events and sorts each app start into a StartType. checkSession must run
 * first: it reloads the stored counters and timestamps into the EventCounter, picks the start
 * type, logs the matching start and retention events, then sets initialized. Each track method
 * increments its own counter in the data store and passes it, with a screen name, to logEvent.
 * logEvent adds the session number, the sound count and a persisted client id before sending. The
 * screenName state starts at "Splash" and changes only through trackScreenView.
 */
package app.analytics

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import app.consent.AnalyticsDataStore
import app.consent.EventCounter
import java.util.concurrent.TimeUnit
import ads.AdManager
import app.state.StartType
import app.startup.FirstStart
import app.startup.LateSecondStart
import app.startup.NextLateStart
import app.startup.NextStart
import app.startup.SmaleInterval

class SessionAnalytics(
    @JvmField val context: Context,
    @JvmField val analyticaDataStore: AnalyticsDataStore,
    @JvmField val version: AppVersion,
    @JvmField val adManager: AdManager,
) : Analytics {

    @JvmField
    var initialized = false
    /**
     * Most events send this as screen_name, while some take the screen from their argument or use
     * a fixed name such as "App" or "Settings".
     */
    override var screenName = "Splash"

    override fun checkSession() {
        // The cast requires the data store to be an EventCounter; any other AnalyticsDataStore
        // throws ClassCastException here.
        val store = analyticaDataStore as EventCounter
        val counts = store.counts
        val prefs = store.settings
        // reload the stored counters and timestamps
        for (entry in counts.entries) {
            // Only keys already present in counts are reloaded, and a missing preference reads as
            // 0.
            counts[entry.key] = prefs.preferences.getInt(entry.key, 0)
        }
        store.lastTrackedTime = prefs.preferences.getLong("last_session_time", 0L)
        store.lastReportedTime = prefs.preferences.getLong("first_start_time", 0L)
        val sessionCount = counts["session_number"]
        // Only a stored count of exactly 0 is a first start; a missing key (null) takes the
        // returning branch, where count ?: 1 treats it as 1.
        val type = if (sessionCount == null || sessionCount != 0) {
            var type: StartType? = null
            val storedCount = counts["session_number"]
            if (storedCount == null || storedCount != 0) {
                val diff = System.currentTimeMillis() - store.lastTrackedTime
                // For example, a last session 7 minutes ago gives diff 420000 ms, which is 7
                // minutes, so a count of 3 becomes 4 and is saved as NextStart. At 4 minutes
                // nothing is incremented and type stays null.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) >= 5) {
                    val count = counts["session_number"] ?: 1
                    counts["session_number"] = count + 1
                    prefs.saveInt("session_number", count + 1)
                    type = NextStart.INSTANCE
                }
                // The late check applies only while the stored count was 1: 24 to 48 hours after
                // first_start_time, a NextStart becomes NextLateStart and no new session becomes
                // LateSecondStart.
                if (storedCount != null && storedCount == 1) {
                    val hoursDiff = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - store.lastReportedTime)
                    // toHours truncates and the range is inclusive, so 23h59m is outside it while
                    // 48h59m (48) is still inside.
                    if (hoursDiff in 24L..48L) {
                        type = when (type) {
                            NextStart.INSTANCE -> NextLateStart.INSTANCE
                            null -> LateSecondStart.INSTANCE
                            else -> type
                        }
                    }
                }
            }
            // SmaleInterval is the result when neither check set a type, for example a reopen
            // within 5 minutes outside the late window.
            type ?: SmaleInterval.INSTANCE
        } else {
            // first start
            counts["session_number"] = 1
            prefs.saveInt("session_number", 1)
            // first_start_time is written only here, and it anchors the 24 to 48 hour window
            // above.
            prefs.saveLong("first_start_time", System.currentTimeMillis())
            FirstStart.INSTANCE
        }

        when (type) {
            FirstStart.INSTANCE -> {
                // This version event goes straight to Firebase, so it lacks the session, sound and
                // client id parameters that logEvent adds.
                Log.d("3201", "version event = v" + "1.0w".replace('.', '_'))
                FirebaseAnalytics.getInstance(context)
                    .logEvent("v" + "1.0w".replace('.', '_'), null)
                logEvent(
                    "ev_first_open",
                    mapOf<String, Any>(
                        "count" to store.incrementCount("COUNT_EV_FIRST_OPEN"),
                        "screen_name" to screenName
                    )
                )
                // A first start also counts as a session start.
                trackSessionStart()
            }

            // No new session was counted, so only retention is reported.
            LateSecondStart.INSTANCE -> {
                trackRetention()
            }

            NextLateStart.INSTANCE -> {
                trackSessionStart()
                trackRetention()
            }

            NextStart.INSTANCE -> {
                trackSessionStart()
            }

            // No event is logged, but initialized is still set below.
            SmaleInterval.INSTANCE -> {

            }
        }
        initialized = true
    }

    override fun trackRemoteConfigGroup(message: String) {
        // The group is also set as a user property below, so Firebase attaches it to this user's
        // later events as well.
        logEvent(
            "AB_remote_config",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_AB_REMOTE_CONFIG"),
                "screen_name" to "App",
                "group" to message
            )
        )
        FirebaseAnalytics.getInstance(context).setUserProperty("AB_user_properties", message)
        Log.d("3201", "Property = $message")
    }

    override fun trackAdIntFail(code: Int, toScreen: String, placementId: String) {
        logEvent(
            "ad_int_fail",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_AD_INT_FAIL"),
                "screen_name" to screenName,
                "to_screen" to toScreen,
                "placement_id" to placementId,
                "code" to code
            )
        )
    }

    override fun trackAdIntPaid(placementId: String, toScreen: String, price: Float) {
        logEvent(
            "ad_int_paid",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_AD_INT_PAID"),
                "screen_name" to screenName,
                "placement_id" to placementId,
                "to_screen" to toScreen,
                "price" to price
            )
        )
    }

    override fun trackAdIntShow(toScreen: String, placementId: String) {
        logEvent(
            "ad_int_show",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_AD_INT_SHOW"),
                "screen_name" to screenName,
                "to_screen" to toScreen,
                "placement_id" to placementId
            )
        )
    }

    override fun trackAdIntStart(toScreen: String, placementId: String) {
        logEvent(
            "ad_int_start",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_AD_INT_START"),
                "screen_name" to screenName,
                "to_screen" to toScreen,
                "placement_id" to placementId
            )
        )
    }

    override fun trackCameraButton() {
        logEvent(
            "btn_access_cam",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_ACCESS_CAM"),
                "screen_name" to screenName
            )
        )
    }

    /**
     * Here screen_name comes from the caller's argument, not from screenName.
     */
    override fun trackFlashButton(message: String) {
        logEvent(
            "btn_flash",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_FLASH"),
                "screen_name" to message
            )
        )
    }

    override fun trackMainButton(message: String) {
        logEvent(
            "btn_main",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_MAIN"),
                "screen_name" to message
            )
        )
    }

    override fun trackMainPrankButton(message: String) {
        logEvent(
            "btn_main_prank",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_MAIN_PRANK"),
                "screen_name" to message
            )
        )
    }

    /**
     * The screen name is fixed to "Settings" whatever screen is current.
     */
    override fun trackToggleEnergy() {
        logEvent(
            "btn_toggle_energy",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_TOGGLE_ENERGY"),
                "screen_name" to "Settings"
            )
        )
    }

    override fun trackToggleFlash(message: String) {
        logEvent(
            "btn_toggle_flash",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_TOGGLE_FLASH"),
                "screen_name" to message
            )
        )
    }

    override fun trackToggleVibration(message: String) {
        logEvent(
            "btn_toggle_vibration",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_TOGGLE_VIBRATION"),
                "screen_name" to message
            )
        )
    }

    override fun trackVibrationButton(message: String) {
        logEvent(
            "btn_vibration",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_BTN_VIBRATION"),
                "screen_name" to message
            )
        )
    }

    override fun logEvent(eventName: String, extras: Map<String, Any?>) {
        val store = analyticaDataStore as EventCounter
        // 0 is sent when session_number is not in counts.
        val sessionNumber: Int = store.counts["session_number"] ?: 0
        val soundNumber = store.settings.preferences.getInt("CURRENT_SOUNDS_COUNT", 0)
        // There are 62 allowed characters, so each position of the id is one of 62.
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // A random 32-character id is generated on every event, but only the first one is stored,
        // so every event carries the same client id.
        var clientId = (1..32)
            .map { allowedChars.random() }
            .joinToString("")
        val preferences = store.settings.preferences
        val editor = preferences.edit().putString("CLIENT_ID_DATA_KEY", preferences.getString("CLIENT_ID_DATA_KEY", null) ?: clientId)
        // commit writes synchronously and apply in the background; commitNow chooses which.
        if (store.settings.commitNow) {
            editor.commit()
        } else {
            editor.apply()
        }
        // Rereading returns the stored id; with apply the in-memory preferences already hold the
        // new value, so the first event gets it too.
        clientId = preferences.getString("CLIENT_ID_DATA_KEY", clientId) ?: clientId
        // extras come after the base map, so an extra with the same key, such as "session_number",
        // replaces the base value.
        val parameters = mapOf<String, Any?>(
            "session_number" to sessionNumber,
            "sound_number" to soundNumber,
            "client_id" to clientId
        ) + extras
        // bundleOf picks a Bundle setter per value type; the Int, String and Float values used
        // here are all supported.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundleOf(*parameters.toList().toTypedArray()))
        val logLine = "Name: $eventName $parameters"
        Log.v("Events", logLine)
    }

    // The counters as the screens, view models and ad callbacks use them (EventCounter).
    override val dataStore get() = analyticaDataStore as EventCounter
    /**
     * dataStore is the same object as analyticaDataStore, so this counter shares storage with the
     * others.
     */
    fun sendBtnAccessMic() = logEvent("btn_access_mic", mapOf("count" to dataStore.incrementCount("COUNT_BTN_ACCESS_MIC"), "screen_name" to screenName))
    /**
     * Only the name changes; nothing is logged until the next event.
     */
    fun trackScreenView(screen: String) {
        screenName = screen
    }

    fun trackRetention() {
        logEvent(
            "ev_retention",
            mapOf<String, Any>(
                "count" to analyticaDataStore.incrementCount("COUNT_EV_RETENTION"),
                "screen_name" to this.screenName
            )
        )
    }

    fun trackSessionStart() {
        logEvent(
            "ev_session_start",
            mapOf<String, Any>(
                "count" to this.analyticaDataStore.incrementCount("COUNT_EV_SESSION_START"),
                "screen_name" to this.screenName,
            )
        )
    }
}

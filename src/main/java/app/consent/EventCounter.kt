/*
 * Counts named analytics events in memory and writes each new count through to PrefsEditor under
 * the event's name. The map lists the known counter names, each starting at zero. incrementCount
 * is the only method here that changes it, and after each call the map and the saved value hold
 * the same number. The two time fields are plain values that AnalyticsDataStore callers set and
 * read.
 */
package app.consent

import app.prefs.PrefsEditor

class EventCounter(@JvmField val settings: PrefsEditor) : AnalyticsDataStore {

    /**
     * A linkedMapOf keeps insertion order, so iterating it yields the counters in the order listed
     * here.
     */
    val counts = linkedMapOf(
        "COUNT_AB_REMOTE_CONFIG" to 0,
        "COUNT_BTN_MAIN" to 0,
        "COUNT_BTN_MAIN_PRANK" to 0,
        "COUNT_BTN_MAIN_CATEGORY" to 0,
        "COUNT_BTN_MAIN_CATEGORY_SOUND" to 0,
        "COUNT_BTN_SETTINGS" to 0,
        "COUNT_BTN_HOME" to 0,
        "COUNT_BTN_VIBRATION" to 0,
        "COUNT_BTN_FLASH" to 0,
        "COUNT_BTN_THEMES" to 0,
        "COUNT_EV_OPEN" to 0,
        "COUNT_EV_RESPONSE" to 0,
        "COUNT_BTN_BACK" to 0,
        "COUNT_BTN_TOGGLE_RESPONSE" to 0,
        "COUNT_BTN_TOGGLE_VIBRATION" to 0,
        "COUNT_BTN_TOGGLE_FLASH" to 0,
        "COUNT_BTN_TOGGLE_ENERGY" to 0,
        "COUNT_BTN_ACCESS_MIC" to 0,
        "COUNT_BTN_ACCESS_CAM" to 0,
        "COUNT_BTN_ACCESS_STR" to 0,
        "COUNT_EV_ACCESS_MIC" to 0,
        "COUNT_EV_ACCESS_CAM" to 0,
        "COUNT_EV_ACCESS_STR" to 0,
        "COUNT_EV_PURCHASE" to 0,
        "COUNT_EV_FIRST_OPEN" to 0,
        "COUNT_EV_SESSION_START" to 0,
        "COUNT_BTN_POLICY" to 0,
        "COUNT_AD_OFFER_SHOW" to 0,
        "COUNT_AD_OFFER_SKIPPED" to 0,
        "COUNT_AD_OFFER_ACCEPTED" to 0,
        "COUNT_EV_RATING" to 0,
        "COUNT_EV_RETENTION" to 0,
        "COUNT_AD_BAN_START" to 0,
        "COUNT_AD_INT_TRIG" to 0,
        "COUNT_AD_INT_START" to 0,
        "COUNT_AD_INT_SHOW" to 0,
        "COUNT_AD_INT_FAIL" to 0,
        "COUNT_AD_REW_START" to 0,
        "COUNT_AD_REW_SHOW" to 0,
        "COUNT_AD_REW_FAIL" to 0,
        "COUNT_AD_INTERREW_START" to 0,
        "COUNT_AD_INTERREW_SHOW" to 0,
        "COUNT_AD_INTERREW_FAIL" to 0,
        "session_number" to 0,
        "COUNT_AD_BAN_PAID" to 0,
        "COUNT_AD_INT_PAID" to 0,
        "COUNT_AD_INTREW_PAID" to 0,
        "COUNT_AD_REW_PAID" to 0,
        "COUNT_TUTORIAL_START" to 0,
        "COUNT_TUTORIAL_FINISH" to 0,
        "COUNT_TUTORIAL_SKIP" to 0,
        "COUNT_BTN_SHOP" to 0,
        "COUNT_EV_MAIN_SCREEN" to 0,
        "COUNT_BTN_MORE" to 0,
        "COUNT_BTN_MARK" to 0,
    )

    override var lastReportedTime = 0L
    override var lastTrackedTime = 0L

    /**
     * A name missing from the map starts from 0 and is added, so any string can be counted. For
     * example, the first call with COUNT_BTN_MAIN stores 1, saves 1 and returns 1, and a second
     * call returns 2. At Int.MAX_VALUE the addition wraps to a negative number.
     */
    override fun incrementCount(event: String): Int {
        val current = counts[event] ?: 0
        val newCount = current + 1
        counts[event] = newCount
        settings.saveInt(event, newCount)
        return newCount
    }
}

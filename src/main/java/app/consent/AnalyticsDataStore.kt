package app.consent

/**
 * Event counters and session times kept for analytics (EventCounter).
 */
interface AnalyticsDataStore {
    var lastReportedTime: Long
    var lastTrackedTime: Long

    fun incrementCount(event: String): Int

    // The names the screens count under.
    fun increment(event: String) = incrementCount(event)
    fun count(event: String) = incrementCount(event)
    fun getCount(event: String) = incrementCount(event)
}

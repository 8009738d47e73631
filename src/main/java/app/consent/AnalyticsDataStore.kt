package app.consent

/**
 * Event counters and session times kept for analytics (EventCounter).
 */
interface AnalyticsDataStore {
    var lastReportedTime: Long
    var lastTrackedTime: Long

    fun incrementCount(event: String): Int
}

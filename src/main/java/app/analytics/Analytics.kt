package app.analytics

import app.consent.AnalyticsDataStore

/**
 * The app's analytics (SessionAnalytics): session tracking and the events the screens log.
 */
interface Analytics {
    /**
     * Setting screenName is how trackScreenView reports the screen shown.
     */
    var screenName: String
    val dataStore: AnalyticsDataStore

    fun checkSession()
    fun logEvent(eventName: String, extras: Map<String, Any?>)
    fun trackRemoteConfigGroup(message: String)
    /**
     * The argument order differs: trackAdIntPaid takes placementId first, and the other ad methods
     * take toScreen before placementId.
     */
    fun trackAdIntFail(code: Int, toScreen: String, placementId: String)
    fun trackAdIntPaid(placementId: String, toScreen: String, price: Float)
    fun trackAdIntShow(toScreen: String, placementId: String)
    fun trackAdIntStart(toScreen: String, placementId: String)
    fun trackCameraButton()
    fun trackFlashButton(message: String)
    fun trackMainButton(message: String)
    fun trackMainPrankButton(message: String)
    fun trackToggleEnergy()
    fun trackToggleFlash(message: String)
    fun trackToggleVibration(message: String)
    fun trackVibrationButton(message: String)
}

package app.analytics

/** The screen now shown, as analytics reports it (SessionAnalytics.trackScreenView). */
fun Analytics.trackScreenView(screen: String) {
    // Only the property is set here, and any reporting belongs to the implementation's setter.
    screenName = screen
}

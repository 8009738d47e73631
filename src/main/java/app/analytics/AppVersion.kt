package app.analytics

/** The app's version, handed to the analytics and the billing view model. */
class AppVersion

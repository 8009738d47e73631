package app.consent

/**
 * The SETTINGS_DATA_STORE store (AppPrefsStore).
 */
interface AppSettingsSource

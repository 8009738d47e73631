package app.consent

/**
 * This is a single read-only accessor, and nothing here sets the theme.
 */
interface ThemePreferences {
    /** The style id of the chosen theme, LightTheme or DarkTheme. */
    fun getThemePreference(): Int
}

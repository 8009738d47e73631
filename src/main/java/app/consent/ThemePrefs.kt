/*
 * Reads the theme style id from the app's SharedPreferences and defaults to LightTheme.
 */
package app.consent

import android.content.Context
import find.phone.location.whistle.R

class ThemePrefs(context: Context) : ThemePreferences {
    val prefs =
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    override fun getThemePreference(): Int {
            val current = prefs.getInt(
                "THEME_PREFERENCES",
                R.style.LightTheme
            )

            // Any stored id that is neither LightTheme nor DarkTheme is overwritten with
            // LightTheme, and LightTheme is returned, so later reads find a valid style.
            return if (current == R.style.LightTheme || current == R.style.DarkTheme) {
                current
            } else {
                prefs.edit()
                    .putInt(
                        "THEME_PREFERENCES",
                        R.style.LightTheme
                    )
                    .apply()

                R.style.LightTheme
            }
        }
}

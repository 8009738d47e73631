/*
 * Turns a screen title into a fixed label by comparing it with strings read from resources. Both
 * header strings give Category, and any other title gives Sound.
 */
package app.sound

import android.content.Context
import find.phone.location.whistle.R

class ScreenNameResolver(val context: Context) : ScreenNameMapping {

    override fun getScreenName(screenName: String): String {
        // The branches are tried top to bottom, so if two resources resolve to the same text, the
        // earlier label wins.
        return when (screenName) {
            context.getString(R.string.sounds_header) -> "Category"
            context.getString(R.string.pranks_header) -> "Category"
            context.getString(R.string.sound_user) -> "UserMusic"
            context.getString(R.string.settings_vibration) -> "Vibro"
            context.getString(R.string.settings_flashlight) -> "Flash"
            else -> "Sound"
        }
    }
}

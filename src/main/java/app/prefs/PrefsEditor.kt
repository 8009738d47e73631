/*
 * Writes single int or long values to SharedPreferences, each through its own editor.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsEditor(val preferences: SharedPreferences) {

    /**
     * Fixed at false, so both saves use apply and write asynchronously.
     */
    val commitNow = false

    fun saveInt(key: String, value: Int) {
        val editor = preferences.edit().putInt(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }

    fun saveLong(key: String, value: Long) {
        val editor = preferences.edit().putLong(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }

}

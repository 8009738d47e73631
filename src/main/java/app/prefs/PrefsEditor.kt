package app.prefs

import android.content.SharedPreferences

class PrefsEditor(val preferences: SharedPreferences) {

    /**
     * Fixed at false, so every save goes through apply(), which writes asynchronously and reports
     * no result.
     */
    private val commitNow = false

    // The names the analytics and view models use.
    val useCommit get() = commitNow
    val sharedPreferences get() = preferences
    fun putInt(key: String, value: Int) = saveInt(key, value)
    fun putLong(key: String, value: Long) = saveLong(key, value)

    fun saveInt(key: String, value: Int) {
        val editor = preferences.edit().putInt(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }

    fun saveLong(key: String, value: Long) {
        val editor = preferences.edit().putLong(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }

}

package app.sound

/**
 * Maps a list's header to the analytics screen name (ScreenNameResolver). Callers ask under
 * three names.
 */
interface ScreenNameMapping {
    fun getCategory(screenName: String): String
    fun resolve(screenName: String) = getCategory(screenName)
    fun getScreenName(screenName: String) = getCategory(screenName)
}

package app.sound

/**
 * Maps a list's header to the analytics screen name (ScreenNameResolver).
 */
interface ScreenNameMapping {
    /**
     * The parameter receives the header text, and the result is the analytics name.
     */
    fun getScreenName(screenName: String): String
}

package app.resources

/**
 * Labels of the short, medium and long vibration and flashlight modes.
 */
interface MusicResources {
    /**
     * Each returns a display label meant for showing, not for comparing.
     */
    fun shortName(): String
    fun mediumName(): String
    fun longName(): String
}

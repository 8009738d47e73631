package rating

/**
 * The rating chosen in the dialog (0 while no star is tapped) and whether the dark theme is on,
 * which gives the colour of the stars that are not chosen.
 */
class RatingSettings {
    /**
     * JvmField exposes a plain field to Java callers, with no getter or setter.
     */
    @JvmField
    var rating = 0

    @JvmField
    var darkTheme = false
}

package rating

/**
 * One-shot effects of the rating view model on its dialog.
 */
sealed class RatingEffect {
    /** Open the app's page in the store and close the dialog. */
    object OpenStore : RatingEffect()
}

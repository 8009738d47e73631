package app.resources

import androidx.annotation.DrawableRes

/**
 * Small helpers the sound lists build their rows with.
 */
object ResourceHelper {
    fun concat(first: String, second: String) = first + second

    @DrawableRes
    fun iconId(resources: MusicResources, @DrawableRes id: Int): Int = id

    /**
     * Returns id as given, so the nullable result is never null here.
     */
    fun resolveDrawable(resources: MusicResources, @DrawableRes id: Int): Int? = id
}

package app.resources

import android.content.Context
import find.phone.location.whistle.R

/**
 * Labels are read from string resources on each call, so they follow the context's current locale.
 */
class MusicResourcesImpl(val context: Context) : MusicResources {
    override fun shortName(): String = context.getString(R.string.mode_short)
    override fun mediumName(): String = context.getString(R.string.mode_medium)
    override fun longName(): String = context.getString(R.string.mode_long)
}

package ui.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import find.phone.location.whistle.R

/** From a list of sound categories to the sounds of one ([contentName]), titled [itemNameHeader]. */
internal data class MusicToInnerMusicListAction(
    val contentName: String,
    val itemNameHeader: String,
) : NavDirections {
    /**
     * The destination screen reads these arguments by the keys below, so the keys and its argument
     * names must stay in step.
     */
    override val actionId: Int = R.id.action_contentChooseFragment_self

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("contentName", contentName)
            putString("itemNameHeader", itemNameHeader)
        }
}

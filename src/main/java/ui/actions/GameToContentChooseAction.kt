/*
 * Navigation directions from the game screen to the content chooser. Each read of arguments builds
 * a fresh Bundle carrying both strings under the keys contentName and itemNameHeader.
 */
package ui.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import find.phone.location.whistle.R

internal data class GameToContentChooseAction(
    val contentName: String,
    val itemNameHeader: String,
) : NavDirections {
    override val actionId: Int = R.id.action_gameFragment_to_contentChooseFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("contentName", contentName)
            putString("itemNameHeader", itemNameHeader)
        }

    override fun toString(): String =
        "ActionGameFragmentToContentChooseFragment(contentName=$contentName, itemNameHeader=$itemNameHeader)"
}

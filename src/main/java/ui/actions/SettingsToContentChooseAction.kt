/*
 * Navigation directions from the settings screen to the content chooser, mirroring the game screen
 * version with its own action id. Each read of arguments builds a new Bundle with both strings.
 */
package ui.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import find.phone.location.whistle.R

internal data class SettingsToContentChooseAction(
    val contentName: String,
    val itemNameHeader: String,
) : NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_contentChooseFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("contentName", contentName)
            putString("itemNameHeader", itemNameHeader)
        }

    override fun toString(): String =
        "ActionSettingsFragmentToContentChooseFragment(contentName=$contentName, itemNameHeader=$itemNameHeader)"
}

package app.args

import android.os.Bundle

/**
 * The sound chooser's navigation arguments: the list to show ([contentName]) and its title
 * ([itemNameHeader]).
 */
data class ContentChooseFragmentArgs(val contentName: String, val itemNameHeader: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ContentChooseFragmentArgs(bundle.getString("contentName").orEmpty(), bundle.getString("itemNameHeader").orEmpty())
    }
}

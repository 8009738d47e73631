package app.args

import android.os.Bundle

/**
 * The sound chooser's navigation arguments: the list to show ([contentName]) and its title
 * ([itemNameHeader]).
 */
data class ContentChooseFragmentArgs(val contentName: String, val itemNameHeader: String) {
    // The names the chooser and the header read them under.
    val category get() = contentName
    val screenName get() = itemNameHeader
    val contentType get() = itemNameHeader

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            ContentChooseFragmentArgs(bundle.getString("contentName").orEmpty(), bundle.getString("itemNameHeader").orEmpty())
    }
}

package app.content

/**
 * What the navigation view model knows of the main store: [mainState] whether the privacy policy
 * was accepted, [contentState] whether "remove ads" was bought.
 */
data class AppState(
    val mainState: Any? = false,
    val contentState: Boolean = false,
)

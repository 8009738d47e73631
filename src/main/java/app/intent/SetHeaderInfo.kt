package app.intent

import find.phone.location.whistle.R

/**
 * Header event whose icon defaults to btn_info rather than a back arrow.
 */
data class SetHeaderInfo(
    val screenName: String,
    val buttonBackIcon: Int = R.drawable.btn_info
) : ExtraContentEvent() {
    // The names the header renders them under.
    val title get() = screenName
    val icon get() = buttonBackIcon
}

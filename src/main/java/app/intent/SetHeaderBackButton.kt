/*
 * ExtraContentEvent with a screen name and back icon, defaulting to ic_btn_back.
 */
package app.intent

import find.phone.location.whistle.R

data class SetHeaderBackButton(
    val screenName: String,
    val buttonBackIcon: Int = R.drawable.ic_btn_back
) : ExtraContentEvent()

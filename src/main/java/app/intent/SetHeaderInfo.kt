/*
 * ExtraContentEvent with a screen name and icon, defaulting to btn_info drawable.
 */
package app.intent

import find.phone.location.whistle.R

data class SetHeaderInfo(
    val screenName: String,
    val icon: Int = R.drawable.btn_info
) : ExtraContentEvent()

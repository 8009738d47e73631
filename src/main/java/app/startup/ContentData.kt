package app.startup

import androidx.annotation.DrawableRes

/**
 * One row of the sound, prank, vibration or flashlight lists, or a locked feature to unlock.
 * [name] is the item's id (also its content-store key), [key] the id of the list it belongs to,
 * [header] its label, [icon] its picture and [badge] its lock or accept mark (null for none).
 */
data class ContentData(
    val header: String,
    val name: String,
    @DrawableRes val icon: Int,
    val badge: Int?,
    val key: String,
) {
    /**
     * Blank row: empty strings, icon 0 and no badge. The constructor below puts message in name
     * and type in key, and turns null strings into empty ones.
     */
    constructor() : this("", "", 0, null, "")

    /** A row with no picture (vibration and flashlight modes), or a locked feature [message] of [type]. */
    constructor(header: String? = null, badge: Int? = null, message: String? = null, type: String? = null) :
        this(header ?: "", message ?: "", 0, badge, type ?: "")
}

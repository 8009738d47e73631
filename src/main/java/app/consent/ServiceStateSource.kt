package app.consent

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the detection service is started, the power-saving (PSM) state, and whether an ad is
 * on screen (ServiceStatePrefs).
 */
interface ServiceStateSource {
    val isServiceStarted: Boolean
    val isPsmOpen: Boolean
    var readyFlag: Boolean
    var adShowing: Boolean
    val settingsSharedFlow: StateFlow<Boolean>

    /**
     * This is the only setter for the started state, since isServiceStarted is read-only here.
     */
    fun setServiceStarted(started: Boolean)
}

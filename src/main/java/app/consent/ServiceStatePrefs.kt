/*
 * Holds the service's on/off state in SharedPreferences named after the app and caches each
 * boolean after its first read. setServiceStarted updates the cache, the preference and
 * settingsSharedFlow together. updateServiceState combines the started state, visibility, the
 * updated flag and the PSM_OPEN preference into an OnInitDetector or OnStopDetector signal on
 * settingsFlow.
 */
package app.consent

import android.content.Context
import app.intent.OnInitDetector
import app.intent.OnStopDetector
import find.phone.location.whistle.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ServiceStatePrefs(context: Context) : ServiceStateSource {
    @JvmField val prefs =
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    private var serviceStartedCache: Boolean? = null
    @JvmField var psmOpenCache: Boolean? = null
    private var cachedInteger: Int? = null

    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never fails, but a
     * collector that subscribes later misses earlier signals.
     */
    private val settingsFlowSource = MutableSharedFlow<Any>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val settingsFlow = settingsFlowSource.asSharedFlow()

    /**
     * Seeded from isServiceStarted, which reads prefs, so prefs must be declared above this line.
     */
    private val settingsStateFlow =
        MutableStateFlow(isServiceStarted)

    override val settingsSharedFlow =
        settingsStateFlow.asStateFlow()

    private var visibleFlag = true
    @JvmField var updatedFlag = true
    override var readyFlag = true
    override var adShowing = false

    var screenOnCached = false
    /**
     * The activity has started the service (MainStateBinding); cleared when the activity stops it
     * and when the service stops itself (ServiceDetector.stopDetecting), e.g. from its notification.
     */
    val serviceActive = AtomicBoolean(false)

    override val isPsmOpen: Boolean
        get() = psmOpenCache ?: prefs.getBoolean("PSM_OPEN", true).also {
            psmOpenCache = it
        }

    override val isServiceStarted: Boolean
        get() = serviceStartedCache ?: prefs.getBoolean("SERVICE_START", false).also {
            serviceStartedCache = it
        }

    fun updateServiceState(updated: Boolean) {
        updatedFlag = updated

        // For example, if the service is started and visible, updated is false and PSM_OPEN is
        // unset (so true), the result is OnStopDetector. Setting updated to true gives
        // OnInitDetector.
        val mode = if (
            isServiceStarted &&
            visibleFlag &&
            (updated || !isPsmOpen)
        ) {
            OnInitDetector.INSTANCE
        } else {
            OnStopDetector.INSTANCE
        }

        settingsFlowSource.tryEmit(mode)
    }

    override fun setServiceStarted(started: Boolean) {
        serviceStartedCache = started
        prefs.edit().putBoolean("SERVICE_START", started).apply()
        settingsStateFlow.value = started
    }
}

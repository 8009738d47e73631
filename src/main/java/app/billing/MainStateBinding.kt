/*
 * Applies settings state and game effects from the settings view model to the activity's ad
 * manager, its no-ads button and the detector service. A start effect launches the service task on
 * the bind manager's scope, guarded by the serviceActive flag. A stop effect clears that flag,
 * cancels that scope's children and sends the detector a stop intent.
 */
package app.billing

import android.content.Intent
import android.util.Log
import android.view.View
import app.consent.ServiceStatePrefs
import app.detector.jobs.StartServiceTask
import app.intent.ServiceMainStart
import app.intent.ServiceMainStop
import app.intent.SettingsState
import app.intent.GameEffect
import kotlinx.coroutines.cancelChildren
import find.phone.location.whistle.view.activity.MainActivity
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callable serves two roles picked by kind: 0 renders a SettingsState, any other value handles
 * a GameEffect event. extra is ignored in both.
 */
class MainStateBinding(
    private val activity: MainActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                val state = value as SettingsState
                // Both ad flags are forwarded on every emission, so the ad manager mirrors the
                // latest emitted settings.
                activity.adManager.setBlock24HourAds(state.isBlock24HourAds)
                activity.adManager.setAdCancelBuy(state.isAdCancelBuy)
                // binding is null after ServiceUnbindCoroutine, so a late emission still changes
                // the ad flags but touches no view.
                activity.binding?.noAdsButton?.let {
                    it.visibility = if (state.isAdCancelBuy) View.GONE else View.VISIBLE
                }
            }
            else -> {
                val effect = value as GameEffect
                when (effect) {
                    is ServiceMainStart -> {
                        val manager = activity.bindServiceManager
                        Log.d("BindServiceManager", "onStartServiceSmartly")
                        val context = manager.context
                        // With no context nothing happens and the flag stays clear, so a later
                        // start event can still launch the task.
                        if (context != null) {
                            val prefs = manager.servicePrefs as ServiceStatePrefs
                            // Only start once until a stop event resets the flag
                            if (!prefs.serviceActive.get()) {
                                // The flag is set before the launch, so a second start event that
                                // arrives while the task runs is ignored.
                                prefs.serviceActive.set(true)
                                @Suppress("UNCHECKED_CAST")
                                val block = StartServiceTask(context, manager, null)
                                    as suspend CoroutineScope.() -> Unit
                                manager.scope.launch(block = block)
                            }
                        }
                    }
                    is ServiceMainStop -> {
                        val manager = activity.bindServiceManager
                        (manager.servicePrefs as ServiceStatePrefs).serviceActive.set(false)
                        // Cancelling only the children stops a running StartServiceTask but keeps
                        // the scope usable for the next start.
                        manager.scope.coroutineContext.cancelChildren()
                        val context = manager.context
                        if (context != null) {
                            val intent = Intent(context, ServiceDetector::class.java)
                            intent.action = "STOP_SERVICE_DETECTOR"
                            // The STOP_SERVICE_DETECTOR action is sent through startService, so
                            // ServiceDetector receives it as a start command.
                            context.startService(intent)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

package app.billing

import app.intent.ServiceMainStart
import app.intent.ServiceStart
import find.phone.location.whistle.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the settings view model's ServiceStart (a restart of the detection) as the service
 * start it is; the other effects are MainStateBinding's.
 */
class PermissionEventHandler(
    private val activity: MainActivity,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        // Only a ServiceStart does anything. Any other event, null included, returns without
        // effect.
        if (event is ServiceStart) MainStateBinding(activity, 1)(ServiceMainStart.INSTANCE, null)
    }
}

/*
 * Tears down what startup set up: it unbinds the detector service if bound, cancels the manager
 * scope's jobs, unregisters the broadcast receiver and drops the activity's navigation, pending
 * destination and binding references.
 */
package app.billing

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.detector.jobs.BindServiceManager
import find.phone.location.whistle.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

class ServiceUnbindCoroutine(
    private val activity: MainActivity,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager: BindServiceManager = activity.bindServiceManager
        if (manager.bound) {
            manager.context?.unbindService(manager.connection)
            // Clearing context and bound makes a repeated call skip the unbind, and later start
            // events find no context.
            manager.context = null
            manager.bound = false
            manager.scope.coroutineContext.cancelChildren()
        }

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.serviceBroadcastReceiver)
        activity.pendingDestination = null
        activity.navController = null
        activity.binding = null
    }
}

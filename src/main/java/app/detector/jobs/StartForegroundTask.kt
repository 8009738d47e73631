package app.detector.jobs

import android.content.Context
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Vibrator
import android.content.BroadcastReceiver
import androidx.core.content.ContextCompat
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The service goes foreground (notification 101, microphone type), is marked started, listens for
 * its stop broadcast and starts hearing; the power-saving rules are followed from then on.
 */
class StartForegroundTask(
    private val service: ServiceDetector,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notification = service.notificationGenerator.buildNotification()
        // The microphone service type exists only from Android Q; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            service.startForeground(101, notification)
        }
        service.isForeground = true
        service.serviceStateSource.setServiceStarted(true)
        // Not exported, so only this app can deliver the stop broadcast to the receiver.
        ContextCompat.registerReceiver(
            service, service.stopReceiver as BroadcastReceiver, IntentFilter(ServiceControlReceiver.ACTION_STOP),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        service.vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        service.startSoundDetector()
        service.isRunning = true
        // Collected in a child of the given scope, so it stops when that scope is cancelled.
        scope.launch { service.collectServiceState() }
    }
}

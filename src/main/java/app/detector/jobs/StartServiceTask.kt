package app.detector.jobs

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.CoroutineScope

/** Starts the detection service in the foreground and binds the activity to it. */
class StartServiceTask(
    private val context: Context,
    private val manager: BindServiceManager,
    ignored: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Started before binding, so the service keeps running after the binding is dropped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ContextCompat.startForegroundService(
            context, Intent(context, ServiceDetector::class.java).setAction("FOREGROUND_SERVICE_DETECTOR")
        )
        // bound keeps bindService's result; false means this connection gets no callbacks.
        manager.bound = context.bindService(Intent(context, ServiceDetector::class.java), manager.connection, Context.BIND_AUTO_CREATE)
    }
}

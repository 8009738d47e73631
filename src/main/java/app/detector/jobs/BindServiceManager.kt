package app.detector.jobs

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.consent.ServiceStateSource
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Starts the detection service and keeps the activity bound to it (MainStateBinding,
 * StartServiceTask), and unbinds when the activity goes.
 */
class BindServiceManager(val servicePrefs: ServiceStateSource) {
    var context: Context? = null
    var bound = false
    var detector: ServiceDetector? = null
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of another type leaves detector null rather than throwing.
            detector = (service as? DetectorBinder)?.detector
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The binding itself stays, so bound remains true and withUnbind still unbinds.
            detector = null
        }
    }

    suspend fun withUnbind() {
        // bound guards against a second unbindService, which throws IllegalArgumentException for a
        // connection that is not registered.
        if (bound) {
            context?.unbindService(connection)
            bound = false
        }
    }
}

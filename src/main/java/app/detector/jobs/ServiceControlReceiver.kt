package app.detector.jobs

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.consent.ServiceStateSource

/**
 * Receives the notification's Stop action and sends ServiceDetector its STOP_SERVICE_DETECTOR
 * action. [serviceUseCase] is set by the injector; stopping does not use it.
 */
class ServiceControlReceiver : BroadcastReceiver() {

    lateinit var serviceUseCase: ServiceStateSource

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action == ACTION_STOP) {
            // The explicit component makes only ServiceDetector receive the stop action.
            context.startService(Intent(ACTION_STOP).setComponent(ComponentName(context, SERVICE_DETECTOR)))
        }
    }

    companion object {
        /** The Stop action, also the action ServiceDetector stops on. */
        const val ACTION_STOP = "STOP_SERVICE_DETECTOR"
        /**
         * Must match ServiceDetector's full class name, or the stop intent reaches no service.
         */
        private const val SERVICE_DETECTOR = "find.phone.location.whistle.view.service.ServiceDetector"
    }
}

package app.detector.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import find.phone.location.whistle.view.service.ServiceDetector

/** The service's lazy parts: 0 turns the torch off after a flash, 1 stops the detection on its stop broadcast. */
class ServiceLambda(private val service: ServiceDetector, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 gives the receiver; callers cast the Any result to match the kind they
     * passed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> Runnable { service.cameraSupport.turnOff(service) }
        else -> object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = service.stopDetecting()
        }
    }
}

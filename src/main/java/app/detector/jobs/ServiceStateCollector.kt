package app.detector.jobs

import app.intent.OnInitDetector
import app.intent.OnStopDetector
import find.phone.location.whistle.view.service.ServiceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The power-saving rules for the running service: OnInitDetector may start the hearing again
 * (DetectorRestartCoroutine), OnStopDetector may stop it (DetectorStopCoroutine).
 */
class ServiceStateCollector(private val service: ServiceDetector) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // Values of any other type return here, so nothing is launched for them.
        val block = when (value) {
            is OnInitDetector -> DetectorRestartCoroutine(service, null)
            is OnStopDetector -> DetectorStopCoroutine(service.serviceStateSource, service, null)
            else -> return
        } as suspend CoroutineScope.() -> Unit
        // emit returns without waiting for the launched block, so collection goes on while it runs
        // on the main thread.
        service.serviceScope.launch(Dispatchers.Main, block = block)
    }
}

package app.detector.jobs

import app.consent.ServiceStatePrefs
import find.phone.location.whistle.view.service.ServiceDetector

suspend fun ServiceDetector.collectServiceState() {
    // The cast fails with ClassCastException unless serviceStateSource is a ServiceStatePrefs;
    // collection then runs until the caller's scope is cancelled.
    val setting = serviceStateSource as ServiceStatePrefs

    // The settings flow never completes, so this keeps collecting for the service's lifetime
    setting.settingsFlow
        .collect(ServiceStateCollector(this))
}

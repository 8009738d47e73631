/*
 * Emits ServiceMainStart once per set ready flag while the service is started, clearing the flag
 * as it reads it.
 */
package app.settings

import app.intent.ServiceMainStart

class DetectionRestartJob(private val controller: SettingsViewModel) {
    suspend operator fun invoke() {
        if (controller .serviceUseCase.isServiceStarted) {
            val ready = controller.serviceUseCase.readyFlag
            controller.serviceUseCase.readyFlag = false
            if (ready) {
                controller.eventFlow.emit(ServiceMainStart.INSTANCE)
            }
        }
    }
}

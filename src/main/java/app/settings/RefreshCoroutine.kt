/*
 * When run, emits ServiceStart.INSTANCE into the owner's event flow.
 */
package app.settings

import app.intent.ServiceStart

class RefreshCoroutine(private val owner: SettingsViewModel) {
    suspend fun run() {
        owner.eventFlow.emit(ServiceStart.INSTANCE)
    }
}

/*
 * Forwards each value of the service use case's settings flow to setVisualServiceStart.
 */
package app.settings

class ServiceStartObserver(private val owner: SettingsViewModel) {
    suspend fun observe() {
        owner.serviceUseCase.settingsSharedFlow.collect(SettingToggleAdapter(owner, 0))
    }
}

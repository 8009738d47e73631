/*
 * Turns each Preferences snapshot into one flag, count or timestamp, chosen by caseIndex, and
 * emits it downstream with a default when the key is unset. Indexes 8 to 10 may instead suspend
 * while they read the main settings flow.
 */
package app.consent

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class PreferenceFlagCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>, private val prefs: AppPrefsStore, private val caseIndex: Int) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (caseIndex) {
            // Unlike the other boolean flags here, a missing first-start value reads as true, so
            // an empty store yields true.
            0 -> collector.emit(value[prefs.firstServiceStartKey] ?: true)
            1 -> collector.emit(value[prefs.vibrationAnimationShownKey] ?: false)
            2 -> collector.emit(value[prefs.flashlightAnimationShownKey] ?: false)
            3 -> collector.emit(value[prefs.cameraPermissionRequestedKey] ?: false)
            // The defaults differ in type: index 4 emits Int 0 and index 5 emits Long 0L.
            4 -> collector.emit(value[prefs.rewardWatchedCountKey] ?: 0)
            5 -> collector.emit(value[prefs.freeAdsRewardTimeKey] ?: 0L)
            6 -> collector.emit(value[prefs.vibrationOpenKey] ?: false)
            7 -> collector.emit(value[prefs.flashlightOpenKey] ?: false)
            // Unset "ads showed" flags fall back to the first value of the main settings flow
            8 -> collector.emit(value[prefs.vibrationAdsShowedKey] ?: (prefs.mainDataStore as app.consent.MainSettingsStore).getDataFlow().first())
            // The cast throws ClassCastException if mainDataStore is not a MainSettingsStore, and
            // first() suspends until that flow emits.
            9 -> collector.emit(value[prefs.flashlightAdsShowedKey] ?: (prefs.mainDataStore as app.consent.MainSettingsStore).getDataFlow().first())
            10 -> collector.emit(value[prefs.themeAdsShowedKey] ?: (prefs.mainDataStore as app.consent.MainSettingsStore).getDataFlow().first())
            11 -> collector.emit(value[prefs.acceptMicrophoneShownKey] ?: false)
            12 -> collector.emit(value[prefs.acceptCameraShownKey] ?: false)
            else -> collector.emit(value[prefs.acceptStorageShownKey] ?: false)
        }
    }
}

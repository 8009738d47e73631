package app.datastore

import app.consent.AppPrefsStore
import app.consent.AppSettingsSource
import app.consent.PreferenceFlagFlow
import app.consent.SoundChoicesSource
import app.consent.MainDataSource
import app.resources.MusicResources
import kotlinx.coroutines.flow.first

/**
 * The extension functions cast these sources to concrete store types, so other implementations
 * make them throw.
 */
class DataStores(val settingsDataStore: AppSettingsSource, val contentDataStore: SoundChoicesSource, val musicResources: MusicResources, val mainDataStore: MainDataSource) : SettingsRepository {
    val settingsStore get() = settingsDataStore
    val prefsStore get() = settingsDataStore
    val source get() = settingsDataStore
    val mainStore get() = mainDataStore

    override suspend fun isPremium() = mainDataStore.storeData.first()
    override suspend fun isVibrationOpen() = ReadContentDataJob(this)() as Boolean
    override suspend fun isFlashlightOpen() = OwnerStepWorkerA(this)() as Boolean
    override suspend fun isVibrationAdsShowed() = ConditionalStepWorkerB(this)() as Boolean
    override suspend fun isFlashlightAdsShowed() = isPremium() || settingsFlag(9)
    override suspend fun isThemeAdsShowed() = ConditionalStepWorker(this)() as Boolean
    override suspend fun isShownAcceptMicrophone() = OwnerStepWorkerD(this)() as Boolean
    override suspend fun isShownAcceptCamera() = OwnerStepWorkerC(this)() as Boolean
    override suspend fun isShownAcceptStorage() = OwnerStepWorkerE(this)() as Boolean
    override suspend fun isShowVibrationAnimation() = settingsFlag(0)
    override suspend fun isShowFlashlightAnimation() = settingsFlag(1)
    override suspend fun isRequestCameraPermission() = OwnerStepWorkerB(this)() as Boolean
    override suspend fun getCountRewardWatched() = fetchData() as Int
    override suspend fun isBlock24HourAds() = isBeforeExpiry()
    override suspend fun getVibrationString() = readVibrationMode() as String
    override suspend fun getFlashlightString() = readFlashlightMode() as String
    override suspend fun setMainFlag(value: Boolean) = UpdateMainFlagJob(this, value)()
    override suspend fun setVibrationEnabled(value: Boolean) = saveSettingsFlag(value)
    override suspend fun setSoundNotifyEnabled(value: Boolean) = UpdateNotifyFlagJob(this, value)()
    override suspend fun setVibrationGranted(value: Boolean) = storeSettingsValue(value)
    override suspend fun setSoundListUiFlag(value: Boolean) = refreshSettings(value)
    override suspend fun setLedAdsEnabled(value: Boolean) = updateSettingsValue(value)
    override suspend fun setLedMaxTime(value: Boolean) = writeSettingsTimer(value)

    // The settings flag that PreferenceFlagFlow reads at index (see PreferenceFlagCollector).
    private suspend fun settingsFlag(index: Int) = (settingsDataStore as AppPrefsStore).let {
        PreferenceFlagFlow(it.getDataStore(it.context).data, it, index).first() as Boolean
    }
}

/** The name the settings helpers use for DataStores. */
typealias SettingsRepositoryImpl = DataStores

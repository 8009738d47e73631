/*
 * Implements SettingsRepository by routing each call to a reader, writer or job over the settings,
 * content and main stores. Boolean and string reads cast the untyped results of those helpers, so
 * a stored value of another type throws ClassCastException. Reads are one-shot: each takes the
 * first emission of its flow rather than observing it.
 */
package app.datastore

import app.consent.AppPrefsStore
import app.consent.AppSettingsSource
import app.consent.PreferenceFlagFlow
import app.consent.SoundChoicesSource
import app.consent.MainDataSource
import app.resources.MusicResources
import kotlinx.coroutines.flow.first

class DataStores(val settingsDataStore: AppSettingsSource, val contentDataStore: SoundChoicesSource, val musicResources: MusicResources, val mainDataStore: MainDataSource) : SettingsRepository {
    // The names the readers and writers use (the purchase, reward and ad-free ones among them).
    val settingsStore get() = settingsDataStore
    /**
     * Returns the same object as settingsDataStore; it is a getter, so no separate reference is
     * stored.
     */
    val source get() = settingsDataStore
    val mainStore get() = mainDataStore

    /**
     * Premium comes straight from the main store's storeData flow, without touching the settings
     * store.
     */
    override suspend fun isPremium() = mainDataStore.storeData.first()
    override suspend fun isVibrationOpen() = VibrationOpenReader(this)() as Boolean
    override suspend fun isFlashlightOpen() = FlashlightOpenReader(this)() as Boolean
    override suspend fun isVibrationAdsShowed() = VibrationAdsShowedReader(this)() as Boolean
    /**
     * True when premium; only otherwise is the settings flag at index 9 read, since ||
     * short-circuits.
     */
    override suspend fun isFlashlightAdsShowed() = isPremium() || settingsFlag(9)
    override suspend fun isThemeAdsShowed() = ThemeAdsShowedReader(this)() as Boolean
    override suspend fun isShownAcceptMicrophone() = AcceptMicrophoneShownReader(this)() as Boolean
    override suspend fun isShownAcceptCamera() = AcceptCameraShownReader(this)() as Boolean
    override suspend fun isShownAcceptStorage() = AcceptStorageShownReader(this)() as Boolean
    override suspend fun isShowVibrationAnimation() = settingsFlag(0)
    override suspend fun isShowFlashlightAnimation() = settingsFlag(1)
    override suspend fun isRequestCameraPermission() = CameraPermissionRequestedReader(this)() as Boolean
    /**
     * The cast to Int fails if the value at index 3 is stored as another type, such as a Long.
     */
    override suspend fun getCountRewardWatched() = fetchData() as Int
    /**
     * True until the stored expiry time passes; see isBeforeExpiry.
     */
    override suspend fun isBlock24HourAds() = isBeforeExpiry()
    override suspend fun getVibrationString() = readVibrationMode() as String
    override suspend fun getFlashlightString() = readFlashlightMode() as String
    override suspend fun setFirstServiceStart(value: Boolean) = UpdateFirstServiceStartJob(this, value)()
    override suspend fun setVibrationOpen(value: Boolean) = writeVibrationOpen(value)
    override suspend fun setFlashlightOpen(value: Boolean) = UpdateFlashlightOpenJob(this, value)()
    override suspend fun setShownAcceptMicrophone(value: Boolean) = writeAcceptMicrophoneShown(value)
    override suspend fun setShownAcceptCamera(value: Boolean) = writeAcceptCameraShown(value)
    override suspend fun setShownAcceptStorage(value: Boolean) = writeAcceptStorageShown(value)
    override suspend fun setShowVibrationAnimation(value: Boolean) = writeVibrationAnimationShown(value)

    // The settings flag that PreferenceFlagFlow reads at index (see PreferenceFlagCollector).
    private suspend fun settingsFlag(index: Int) = (settingsDataStore as AppPrefsStore).let {
        // Reads fresh on every call, because nothing is cached between calls.
        PreferenceFlagFlow(it.getDataStore(it.context).data, it, index).first() as Boolean
    }
}

/** The name the settings helpers use for DataStores. */
typealias SettingsRepositoryImpl = DataStores

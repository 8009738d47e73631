/*
 * Handles the content screen's actions: selectContent remembers an item and posts ShowRewardedAd,
 * and unlockContent sends an item to dispatch, which picks one of the start, open or unlock
 * methods. Each method saves its change, running worker jobs on the IO dispatcher, before emitting
 * UpdateList with the item name or UpdateSettings on events. The state flow reads the settings
 * locks again on every such event.
 */
package app.content

import app.base.EventLiveData
import app.analytics.Analytics
import app.consent.AnalyticsDataStore
import app.consent.EventCounter
import app.consent.PolicyGateFlow as IndexedMapFlow
import app.consent.MainSettingsStore
import app.consent.ServiceStateSource
import app.datastore.ContentItemRepository
import app.datastore.ContentRepository
import app.datastore.fetchData
import app.datastore.DataStores
import app.datastore.FlashlightPatternWorker
import app.datastore.MainStoreHolder
import app.datastore.VibrationPatternWorker
import app.datastore.SaveStoreValueJob
import app.datastore.SettingsRepository
import app.datastore.writeVibrationAdsShowed
import app.datastore.AddChoiceWorker
import app.datastore.UpdateThemeAdsShowedJob
import app.datastore.UpdateFlashlightAdsShowedJob
import app.intent.ShowRewardedAd
import app.intent.UpdateList
import app.intent.UpdateSettings
import app.startup.ContentData
import app.sound.PositionListMapping
import app.base.BaseViewModel
import app.intent.AdEvent
import app.intent.SharedFlowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ContentViewModel(
    mainRepository: MainStoreHolder,
    private val contentItemRepository: ContentItemRepository,
    private val analyticsDataStore: AnalyticsDataStore,
    internal val settingsRepository: SettingsRepository,
    val analytics: Analytics,
    val serviceUseCase: ServiceStateSource,
    internal val positionListMapping: PositionListMapping,
) : BaseViewModel() {

    /**
     * The item last chosen through selectContent; it holds a default ContentData until the first
     * selection.
     */
    var contentData: ContentData = ContentData()

    internal val uiEvents = EventLiveData<AdEvent>()
    /**
     * Events are emitted with tryEmit rather than a suspending send, so the buffer arguments decide
     * whether a burst of actions is kept or dropped.
     */
    private val events = MutableSharedFlow<SharedFlowState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds, and a new collector first receives
     * only the most recent event.
     */
    val eventFlow = events.asSharedFlow()

    /**
     * Wraps the main store's DataStore data in IndexedMapFlow together with the store and the
     * value 2.
     */
    val contentFlow = (mainRepository.mainStore as MainSettingsStore).let { mainStore ->
        IndexedMapFlow(mainStore.getDataStore(context = mainStore.context).data, mainStore, 2)
    }

    fun selectContent(contentData: ContentData) {
        this.contentData = contentData
        // The item is stored first, so contentData already holds it by the time the ad request is
        // posted.
        uiEvents.postGuarded(ShowRewardedAd.INSTANCE)
    }

    suspend fun startFlashlight(contentData: ContentData) {
        (contentItemRepository as ContentRepository).saveValue(contentData.name, 2)

        // The name is saved before the pattern job starts, so the list already shows it selected
        // when UpdateList is emitted.
        withContext(Dispatchers.IO) { FlashlightPatternWorker(contentItemRepository as ContentRepository, contentData)() }
        events.tryEmit(UpdateList(contentData.name))
    }

    suspend fun trackPlayCount() {
        // The stored value is cast to Int, so any other stored type throws ClassCastException; a
        // stored 4 leads the job to write 5.
        val playCount = withContext(Dispatchers.IO) { (settingsRepository as DataStores).fetchData() as Int }
        val newPlayCount = playCount + 1

        withContext(Dispatchers.IO) { SaveStoreValueJob(settingsRepository as DataStores, newPlayCount)() }
        // Emitting UpdateSettings makes state read all four locks again.
        events.tryEmit(UpdateSettings.INSTANCE)
    }

    suspend fun openContent(contentData: ContentData) {
        (contentItemRepository as ContentRepository).saveValue(contentData.name, 2)

        // Unlike the other item actions, only the saved name changes here; no worker job runs
        // before UpdateList.
        events.tryEmit(UpdateList(contentData.name))
    }

    suspend fun startSound(contentData: ContentData) {
        val analyticsStore = analyticsDataStore as EventCounter
        // The counter defaults to 0, so the first sound ever started stores 1.
        val soundsCount = analyticsStore.settings.preferences.getInt("CURRENT_SOUNDS_COUNT", 0) + 1
        analyticsStore.settings.saveInt("CURRENT_SOUNDS_COUNT", soundsCount)

        // AddChoiceWorker runs on the IO dispatcher, and UpdateList is emitted only after it
        // returns.
        withContext(Dispatchers.IO) { AddChoiceWorker(contentItemRepository as ContentRepository, contentData)() }
        events.tryEmit(UpdateList(contentData.name))
    }

    suspend fun unlockThemes() {
        // Sets the theme flag to true, which readLocks reports as isRubyPass.
        withContext(Dispatchers.IO) { UpdateThemeAdsShowedJob(settingsRepository as DataStores, true)() }
        events.tryEmit(UpdateSettings.INSTANCE)
    }

    suspend fun unlockFlashlight() {
        withContext(Dispatchers.IO) { UpdateFlashlightAdsShowedJob(settingsRepository as DataStores, true)() }
        events.tryEmit(UpdateSettings.INSTANCE)
    }

    suspend fun startVibration(contentData: ContentData) {
        (contentItemRepository as ContentRepository).saveValue(contentData.name, 2)

        // Mirrors startFlashlight with the vibration worker; the name is saved first for the same
        // reason.
        withContext(Dispatchers.IO) { VibrationPatternWorker(contentItemRepository as ContentRepository, contentData)() }
        events.tryEmit(UpdateList(contentData.name))
    }

    suspend fun unlockVibration() {
        // Unlock actions only write a settings flag and emit UpdateSettings; they never touch the
        // item list.
        withContext(Dispatchers.IO) { (settingsRepository as DataStores).writeVibrationAdsShowed(true) }

        events.tryEmit(UpdateSettings.INSTANCE)
    }

    /** Unlocks (or applies) the item the rewarded ad was shown for. */
    suspend fun unlockContent(content: ContentData) = dispatch(content, this)

    fun checkSession() = analytics.checkSession()

    /** The settings screen's locks, read again after each unlock. */
    val state = flow {
        // One read on collection gives the screen its locks before any event arrives.
        emit(readLocks())
        // Each event, whether UpdateList or UpdateSettings, triggers a fresh read; because events
        // replays one value, a new collector may read twice right after it starts.
        events.collect { emit(readLocks()) }
    }

    private suspend fun readLocks() = ContentScreenState(
        isPremium = !settingsRepository.isPremium(),
        isProFlashlight = settingsRepository.isFlashlightAdsShowed(),
        isProVibration = settingsRepository.isVibrationAdsShowed(),
        isRubyPass = settingsRepository.isThemeAdsShowed(),
    )
}

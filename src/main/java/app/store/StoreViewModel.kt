package app.store

import app.base.BaseViewModel
import app.datastore.MainStoreHolder
import app.datastore.SettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class StoreViewModel(
    val settingsRepository: SettingsRepository,
    val mainRepository: MainStoreHolder
) : BaseViewModel() {
    /**
     * Starts in loading mode with an empty price until a price arrives.
     */
    val stateFlowSource: MutableStateFlow<StoreState> = MutableStateFlow(StoreState(
        isShowLoadingPrice = true,
        price = "",
        isPurchaseHasBeenMade = false,
        isAdHasBeenViewed = false
    ))
    val state: StateFlow<StoreState> = stateFlowSource.asStateFlow()
    /**
     * No replay and no buffer: emit suspends while subscribers are slow, and subscribers joining
     * later miss earlier effects.
     */
    val eventFlowSource: MutableSharedFlow<StoreEffect> = MutableSharedFlow()
    val events: SharedFlow<StoreEffect> = eventFlowSource.asSharedFlow()
    val self: StoreViewModel = this
    /**
     * Both jobs begin active and unattached to any child work.
     */
    val adTracker: StoreData = StoreData(
        adJob = Job(),
        rewardJob = Job(),
    )

    /** The screen's state under the name the store's buttons and price renderer use. */
    val storeData get() = stateFlowSource

    /** Follows the remove-ads purchase and the rewarded ad-free period into the state. */
    suspend fun trackCount() = coroutineScope {
        launch { observeLifecycleCoroutine(this@StoreViewModel) }
        priceLoadCoroutine(this@StoreViewModel)
    }

    // The store's buttons (StoreClickListener): each asks the screen for its effect.
    suspend fun purchaseBilling() = eventEmitCoroutine(this)

    suspend fun showRewardedAd() = eventFlowSource.emit(StoreEffectReward)
}

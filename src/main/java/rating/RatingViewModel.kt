package rating

import app.analytics.Analytics
import app.base.BaseViewModel
import app.consent.ThemePreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The rating dialog's view model: the stars' state, the chosen rating, and the rate action.
 */
class RatingViewModel(
    val analytics: Analytics,
    override val themePreferences: ThemePreferences
) : BaseViewModel(), RatingModel {

    @JvmField
    val settings = RatingSettings()

    /**
     * No star is chosen at first; the dialog gives the stars the colour of its theme.
     */
    @JvmField
    val mutableUiState = MutableStateFlow(
        RatingState(
            isLowRating = false,
            isThanksShown = false,
            firstStarColor = -0x3A201C,
            secondStarColor = -0x3A201C,
            thirdStarColor = -0x3A201C,
            fourthStarColor = -0x3A201C,
            fifthStarColor = -0x3A201C
        )
    )
    override val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay, an effect emitted while nothing collects is lost. The single buffer slot
     * lets tryEmit succeed for a slow collector instead of returning false.
     */
    private val eventFlow = MutableSharedFlow<RatingEffect>(extraBufferCapacity = 1)
    override val uiEvents = eventFlow.asSharedFlow()

    /**
     * Logs ev_rating with the chosen rating; a low rating shows the thanks panel, any other opens
     * the store page.
     */
    fun rate() {
        // The count is read before logging so the event carries it alongside the rating.
        val count = analytics.dataStore.incrementCount("COUNT_EV_RATING")
        analytics.logEvent("ev_rating", mapOf("count" to count, "rating" to settings.rating))
        // The branch follows isLowRating in the current state; settings.rating is only logged, so
        // the two must be updated together when a star is chosen.
        if (mutableUiState.value.isLowRating) {
            mutableUiState.update { it.copy(isThanksShown = true) }
        } else {
            eventFlow.tryEmit(RatingEffect.OpenStore)
        }
    }
}

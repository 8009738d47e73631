package rating

import app.consent.ThemePreferences
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the rating dialog and its listeners use of its view model (RatingViewModel).
 */
interface RatingModel {
    val themePreferences: ThemePreferences
    /**
     * StateFlow, so the dialog gets the latest state when it starts collecting.
     */
    val uiState: StateFlow<RatingState>
    val uiEvents: SharedFlow<RatingEffect>
}

package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Base of the app's view models. [scope] runs the model's requests, which [cancelRunning] stops
 * while the model stays usable; viewModelScope is the model's whole lifetime, which the purchase
 * and ad-free lines reach through scope().
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * A child of viewModelScope's job: clearing the model cancels it, and one failed request
     * leaves the other requests running.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
    }

    fun scope(): CoroutineScope = viewModelScope

    /**
     * Cancels only the children, so the scope still takes new launches afterwards.
     */
    fun cancelRunning() = scope.coroutineContext.cancelChildren()

    /** Called last when the model is cleared. */
    open fun release() {}
}

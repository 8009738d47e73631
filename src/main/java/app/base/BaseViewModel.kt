package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifetimeScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Base of the app's view models. [scope] runs the model's requests, which [cancelRunning] stops
 * while the model stays usable; scope() is the model's whole lifetime (viewModelScope).
 */
abstract class BaseViewModel : ViewModel() {

    val scope: CoroutineScope by lazy {
        CoroutineScope(lifetimeScope.coroutineContext + SupervisorJob(lifetimeScope.coroutineContext[Job]))
    }

    fun scope(): CoroutineScope = lifetimeScope

    val viewModelScope: CoroutineScope get() = lifetimeScope

    fun cancelRunning() = scope.coroutineContext.cancelChildren()

    /** Called last when the model is cleared. */
    open fun release() {}
}

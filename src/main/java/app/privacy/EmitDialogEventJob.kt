/*
 * Sends the ShowForm effect on the view model's event flow, either directly or through the wrapper
 * class that a launcher can run.
 */
package app.privacy

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Because eventFlow has no replay or buffer, this emit suspends until each current subscriber
 * receives ShowForm and drops it when there are none.
 */
suspend fun PrivacyPolicyViewModel.emitDialogEventJob() = eventFlow.emit(PrivacyPolicyEffect.ShowForm)

/** The job as ActionsClickListener launches it (ContextSupport.launch). */
class EmitDialogEventJob(
    private val viewModel: PrivacyPolicyViewModel,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.emitDialogEventJob()
    }
}

/*
 * Sends the LoadConsent effect on the view model's event flow, either directly or through the
 * wrapper class that a launcher can run.
 */
package app.privacy

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Like the other emits, this suspends until each current subscriber takes the effect and is lost
 * when nobody is collecting.
 */
suspend fun PrivacyPolicyViewModel.emitPolicyEventJob() = eventFlow.emit(PrivacyPolicyEffect.LoadConsent)

/** The job as ActionsClickListener launches it (ContextSupport.launch). */
class EmitPolicyEventJob(
    private val viewModel: PrivacyPolicyViewModel,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.emitPolicyEventJob()
    }
}

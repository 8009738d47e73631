/*
 * Saves whether the privacy policy is accepted into the main store; the wrapper class runs that
 * save as a launchable suspend block.
 */
package app.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PrivacyPolicyViewModel.applyPolicyConsentJob(isApply: Boolean): Unit = withContext(Dispatchers.IO) {
    // The transform copies the current stored value and changes only the accepted flag, so all
    // other stored fields keep their values.
    mainRepository.mainStore.updateData {
        it.copy(
            isPrivacyPolicyAccepted = isApply
        )
    }
}

/** The job as ActionsClickListener launches it (ContextSupport.launch). */
class ApplyPolicyConsentJob(
    private val viewModel: PrivacyPolicyViewModel,
    private val isApply: Boolean,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyPolicyConsentJob(isApply)
    }
}

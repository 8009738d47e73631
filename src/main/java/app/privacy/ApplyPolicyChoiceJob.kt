/*
 * Saves the personalised-ads choice to the main store; the wrapper class runs that save as a
 * suspend block that a launcher can take.
 */
package app.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on Dispatchers.IO and suspends the caller until the store write finishes; the declared Unit
 * discards updateData's result.
 */
suspend fun PrivacyPolicyViewModel.applyPolicyChoiceJob(isApply: Boolean): Unit = withContext(Dispatchers.IO) {
    mainRepository.mainStore.updateData {
        it.copy(
            isPersonalizationAds = isApply
        )
    }
}

/** The job as ActionsClickListener launches it (ContextSupport.launch). */
class ApplyPolicyChoiceJob(
    private val viewModel: PrivacyPolicyViewModel,
    private val isApply: Boolean,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyPolicyChoiceJob(isApply)
    }
}

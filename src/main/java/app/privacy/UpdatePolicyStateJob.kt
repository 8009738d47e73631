/*
 * Refreshes the screen state from the store and from mainRepository.active; the wrapper class runs
 * that refresh as a launchable suspend block.
 */
package app.privacy

import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PrivacyPolicyViewModel.updatePolicyStateJob() = policyStateFlow.updateState {
    // Example: when active is true, the info and text are hidden and the scroll height is kept;
    // when it is false, both are shown and the height becomes 0.95. The store is read twice, each
    // time with first(), and policyText is left unchanged.
    copy(
        isPolicyApply = mainRepository.mainStore.data.first().isPrivacyPolicyAccepted,
        isPersonalizationAds = mainRepository.mainStore.data.first().isPersonalizationAds,
        isShowPolicyInfo = !mainRepository.active,
        isShowPolicyText = !mainRepository.active,
        scrollViewHeightPercent = if (mainRepository.active) scrollViewHeightPercent else 0.95f
    )
}

/** The job as ActionsClickListener launches it (ContextSupport.launch). */
class UpdatePolicyJob(
    private val viewModel: PrivacyPolicyViewModel,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updatePolicyStateJob()
    }
}

package app.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Store write runs on the IO dispatcher and changes only the personalization flag.
 */
suspend fun PrivacyPolicyViewModel.applyPolicyChoiceJob(isApply: Boolean): Unit = withContext(Dispatchers.IO) {
    mainRepository.mainStore.updateData {
        it.copy(
            isPersonalizationAds = isApply
        )
    }
}

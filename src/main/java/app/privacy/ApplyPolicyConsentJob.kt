package app.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Store write runs on the IO dispatcher and changes only the acceptance flag.
 */
suspend fun PrivacyPolicyViewModel.applyPolicyConsentJob(isApply: Boolean): Unit = withContext(Dispatchers.IO) {
    mainRepository.mainStore.updateData {
        it.copy(
            isPrivacyPolicyAccepted = isApply
        )
    }
}

package app.privacy

import kotlinx.coroutines.flow.first

/**
 * Reads the store twice, so the two flags may come from different snapshots.
 */
suspend fun PrivacyPolicyViewModel.updatePolicyStateJob() = policyStateFlow.updateState {
    copy(
        isPolicyApply = mainRepository.mainStore.data.first().isPrivacyPolicyAccepted,
        isPersonalizationAds = mainRepository.mainStore.data.first().isPersonalizationAds,
        isShowPolicyInfo = !mainRepository.enabled,
        isShowPolicyText = !mainRepository.enabled,
        scrollViewHeightPercent = if (mainRepository.enabled) scrollViewHeightPercent else 0.95f
    )
}

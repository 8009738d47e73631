/*
 * Copies the stored accepted flag into the screen state on each store emission.
 */
package app.privacy

suspend fun PrivacyPolicyViewModel.observePolicyJob() = mainRepository.mainStore.data.collect { state ->
    policyStateFlow.updateState { copy(isPolicyApply = state.isPrivacyPolicyAccepted) }
}

package app.privacy

import app.consent.MainSettingsStore
import app.consent.PolicyGateCollector
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Mirrors what observePolicyJob does not into the state: the policy text (the remote config's
 * once it is saved, R.string.policy_text before) and the personalised-ads flag, which the
 * personal-ads checkbox writes. Never returns while the store keeps emitting.
 */
suspend fun PrivacyPolicyViewModel.observePolicyTextJob() = coroutineScope {
    // The cast throws ClassCastException if mainStore is any other store type.
    val mainStore = mainRepository.mainStore as MainSettingsStore
    val preferences = mainStore.getDataStore(context = mainStore.context).data
    // Launched so the collect below runs alongside it; both read the same preferences flow.
    launch {
        preferences.collect(
            PolicyGateCollector(
                FlowCollector { text -> policyStateFlow.updateState { copy(policyText = text as String) } },
                mainStore,
                0,
            )
        )
    }
    // Collects in this coroutine, so coroutineScope returns only after both collections end.
    preferences.collect(
        PolicyGateCollector(
            FlowCollector { personalAds -> policyStateFlow.updateState { copy(isPersonalizationAds = personalAds as Boolean) } },
            mainStore,
            3,
        )
    )
}

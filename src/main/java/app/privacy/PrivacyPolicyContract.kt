package app.privacy

import app.analytics.Analytics
import app.datastore.MainStoreHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the privacy-policy screen and its jobs use of its view model (PrivacyPolicyViewModel).
 */
interface PrivacyPolicyContract {
    val mainRepository: MainStoreHolder
    val analytics: Analytics
    val policyStateHolder: StateFlow<PrivacyPolicyState>
    /**
     * Mutable, so anything holding the contract can emit effects; eventFlowHolder is typed for
     * reading only.
     */
    val eventFlow: MutableSharedFlow<PrivacyPolicyEffect>
    val eventFlowHolder: SharedFlow<PrivacyPolicyEffect>
    val self: PrivacyPolicyViewModel
    val consentData: PrivacyPolicyData
}

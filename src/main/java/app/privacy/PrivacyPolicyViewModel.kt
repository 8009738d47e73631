/*
 * Holds the privacy screen's state and one-shot effects. The package's extension functions update
 * policyStateFlow and emit on eventFlow, while the contract exposes read-only views of both.
 * savePolicyChoice writes the accepted flag from viewModelScope.
 */
package app.privacy

import app.analytics.Analytics
import app.base.BaseViewModel
import app.datastore.MainStoreHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PrivacyPolicyViewModel(
    override val mainRepository: MainStoreHolder,
    override val analytics: Analytics
) : BaseViewModel(), PrivacyPolicyContract {

    /**
     * A public field for Java callers; it starts with nothing accepted or shown and the scroll
     * height at 0.1.
     */
    @JvmField
    val policyStateFlow = MutableStateFlow(
        PrivacyPolicyState(
            isPolicyApply = false,
            isPersonalizationAds = false,
            isShowPolicyInfo = false,
            isShowPolicyText = false,
            policyText = "",
            scrollViewHeightPercent = 0.1f
        )
    )
    override val policyStateHolder = policyStateFlow.asStateFlow()

    /**
     * Has no replay and no buffer, so an emit waits for every current subscriber, and an effect
     * sent when there are none is dropped.
     */
    override val eventFlow = MutableSharedFlow<PrivacyPolicyEffect>()
    override val eventFlowHolder = eventFlow.asSharedFlow()
    override val self = this

    /**
     * Starts with a fresh Job that has no parent.
     */
    override val consentData = PrivacyPolicyData().apply {
        policyTextJob = Job()
    }

    /** Mirrors the store into the state while the screen shows: the accepted flag, the text, the ads choice. */
    suspend fun jobObserveTextPolicy() = coroutineScope {
        // Launched as a child because collecting the store does not return while the store keeps
        // emitting; coroutineScope then waits for both children.
        launch { observePolicyJob() }
        observePolicyTextJob()
    }

    /** The cancel-policy checkbox: the acceptance is kept (applyPolicyConsentJob writes the accepted flag). */
    fun savePolicyChoice(isChecked: Boolean) = viewModelScope.launch { applyPolicyConsentJob(isChecked) }
}

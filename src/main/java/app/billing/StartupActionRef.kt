/*
 * Holds zero-argument startup and ad-dismiss actions for the billing and content view models,
 * picked by kind, plus a String callback that passes the remote config's state to
 * BillingViewModel.onRemoteState. Kind 0 emits ConfigReadyState if the config is already loaded
 * and otherwise starts a Firebase Remote Config fetch. Kinds 1 and 3 count a startup ad and
 * re-emit the current state. Kind 2 marks the splash as finished, and other kinds clear adShowing
 * and reset the count.
 */
package app.billing

import app.analytics.RemoteConfigFetchListener
import app.analytics.SessionAnalytics
import app.base.BaseViewModel
import app.consent.ServiceStatePrefs
import app.content.BillingViewModel
import app.content.ContentViewModel
import app.intent.ConfigReadyState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class StartupActionRef(
    private val receiver: BaseViewModel,
    private val kind: Int,
) : () -> Unit, (String) -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val receiver = receiver as BillingViewModel
                if (receiver.isRemoteConfigLoaded) {
                    receiver.adEventLiveData.setValue(ConfigReadyState)
                } else {
                    // The key is derived from the literal: "1.0w" becomes "1_0w", giving
                    // AB_whistle_clone_v1_0w.
                    val remoteVarName = "AB_whistle_clone_v" + "1.0w".replace('.', '_')
                    val onPolicyText = receiver::savePolicyText
                    val onFinished = StartupActionRef(receiver, 6)
                    val analytics = receiver.analytics as SessionAnalytics
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    // A fetch within 3600 seconds of the last successful one reuses the cached
                    // values.
                    val settings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600L)
                        .build()
                    remoteConfig.setConfigSettingsAsync(settings)
                    // Until a fetch is activated, reading this key yields "default".
                    remoteConfig.setDefaultsAsync(mapOf<String, Any>(remoteVarName to "default"))
                    // The listener receives the policy-text setter and a kind 6 instance as
                    // onFinished, whose String overload forwards to onRemoteState.
                    remoteConfig.fetchAndActivate().addOnCompleteListener(
                        RemoteConfigFetchListener(onPolicyText, remoteConfig, onFinished, remoteVarName, analytics)
                    )
                }
            }
            1 -> {
                val receiver = receiver as BillingViewModel
                BillingViewModel.startupAdCount += 1
                receiver.adEventLiveData.setValue(receiver.currentState)
            }
            2 -> (receiver as BillingViewModel).splashFinished = true
            3 -> {
                val receiver = receiver as BillingViewModel
                BillingViewModel.startupAdCount += 1
                receiver.adEventLiveData.setValue(receiver.currentState)
            }
            else -> {
                ((receiver as ContentViewModel).serviceUseCase as ServiceStatePrefs).adShowing = false
                // This resets the count that kinds 1 and 3 here, and AdCallbackRef kinds 2 and 5,
                // increase.
                BillingViewModel.startupAdCount = 0
            }
        }
    }

    /** Kind 6: the remote config's A/B group is known. */
    override fun invoke(remoteState: String) {
        (receiver as BillingViewModel).onRemoteState(remoteState)
    }
}

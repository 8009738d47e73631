/*
 * Handles the result of a remote config fetch. On success it passes the "privacy_policy" string
 * and the value under remoteVarName to the two callbacks, and reports that value as the analytics
 * group. On failure it passes "default" to the state callback and to analytics, and never calls
 * the policy callback.
 */
package app.analytics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    @JvmField val onSavePolicyText: (String) -> Unit,
    @JvmField val remoteConfig: FirebaseRemoteConfig,
    @JvmField val onSetRemoteState: (String) -> Unit,
    @JvmField val remoteVarName: String,
    @JvmField val analytics: SessionAnalytics
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val policyText = remoteConfig.getString("privacy_policy")
            onSavePolicyText.invoke(policyText)
            val remoteValue = remoteConfig.getString(remoteVarName)
            onSetRemoteState.invoke(remoteValue)
            analytics.trackRemoteConfigGroup(remoteConfig.getString(remoteVarName))
        } else {
            onSetRemoteState.invoke("default")
            analytics.trackRemoteConfigGroup("default")
        }
    }
}

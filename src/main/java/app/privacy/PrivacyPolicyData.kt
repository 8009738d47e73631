/*
 * Holds the mutable job handle that the view model keeps as its consent data.
 */
package app.privacy

import app.base.BaseState
import kotlinx.coroutines.Job

data class PrivacyPolicyData(
    var policyTextJob: Job? = null
) : BaseState()

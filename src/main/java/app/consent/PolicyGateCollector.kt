/*
 * Maps each Preferences snapshot to one policy or ad setting, chosen by caseIndex, and forwards it
 * to the wrapped collector with a default when the key is missing.
 */
package app.consent

import androidx.datastore.preferences.core.Preferences
import find.phone.location.whistle.R

class PolicyGateCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>, private val settings: MainSettingsStore, private val caseIndex: Int) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (caseIndex) {
            0 -> collector.emit(value[settings.policyTextKey] ?: settings.context.getString(R.string.policy_text))
            1 -> collector.emit(value[settings.privacyPolicyKey] ?: false)
            // The ad-cancel flag defaults to true, while the other boolean branches default to
            // false.
            2 -> collector.emit(value[settings.adCancelBuyKey] ?: true)
            else -> collector.emit(value[settings.personalizedAdsKey] ?: false)
        }
    }
}

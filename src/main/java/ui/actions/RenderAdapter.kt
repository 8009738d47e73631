package ui.actions

import app.privacy.PrivacyPolicyEffect
import app.privacy.PrivacyPolicyState
import find.phone.location.whistle.view.PrivacyPolicyFragment

/**
 * Renders each value of a screen's flow on [receiver]; [kind] selects the screen and the flow:
 * 4 the effects and 5 the state of [PrivacyPolicyFragment].
 */
internal class RenderAdapter(
    private val receiver: Any,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            4 -> (receiver as PrivacyPolicyFragment).renderEffect(value as PrivacyPolicyEffect)
            5 -> (receiver as PrivacyPolicyFragment).renderState(value as PrivacyPolicyState)
        }
    }
}

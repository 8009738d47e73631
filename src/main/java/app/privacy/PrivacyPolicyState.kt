/*
 * Describes what the privacy screen shows; the companion copy lets Java code copy a state while
 * choosing, field by field, whether to keep the old value.
 */
package app.privacy

import app.base.BaseState

/**
 * Immutable, so each change produces a new instance through copy.
 */
data class PrivacyPolicyState(
    val isPolicyApply: Boolean,
    val isPersonalizationAds: Boolean,
    val isShowPolicyInfo: Boolean,
    val isShowPolicyText: Boolean,
    val policyText: String,
    val scrollViewHeightPercent: Float
) : BaseState() {
    /**
     * Example: mask 5 sets bits 0 and 2, so isPolicyApply and isShowPolicyInfo come from state and
     * the other four fields come from the arguments. A null policyText also keeps the old text,
     * whatever the mask.
     */
    companion object {
        /**
         * copy as Java calls it (ActionsClickListener): the fields whose bit is set in [mask]
         * (bit 0 the first field) keep the value of [state].
         */
        @JvmStatic
        fun copy(
            state: PrivacyPolicyState,
            isPolicyApply: Boolean,
            isPersonalizationAds: Boolean,
            isShowPolicyInfo: Boolean,
            isShowPolicyText: Boolean,
            policyText: String?,
            scrollViewHeightPercent: Float,
            mask: Int,
        ) = state.copy(
            isPolicyApply = if (mask and 1 != 0) state.isPolicyApply else isPolicyApply,
            isPersonalizationAds = if (mask and 2 != 0) state.isPersonalizationAds else isPersonalizationAds,
            isShowPolicyInfo = if (mask and 4 != 0) state.isShowPolicyInfo else isShowPolicyInfo,
            isShowPolicyText = if (mask and 8 != 0) state.isShowPolicyText else isShowPolicyText,
            policyText = if (mask and 16 != 0 || policyText == null) state.policyText else policyText,
            scrollViewHeightPercent = if (mask and 32 != 0) state.scrollViewHeightPercent else scrollViewHeightPercent,
        )
    }
}

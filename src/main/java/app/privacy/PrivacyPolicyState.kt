package app.privacy

import app.base.BaseState

/**
 * Immutable UI snapshot; every change goes through copy on the state flow.
 */
data class PrivacyPolicyState(
    val isPolicyApply: Boolean,
    val isPersonalizationAds: Boolean,
    val isShowPolicyInfo: Boolean,
    val isShowPolicyText: Boolean,
    val policyText: String,
    val scrollViewHeightPercent: Float
) : BaseState()

package app.consent

/**
 * The privacy choices kept in the main store (PRIVACY_POLICY_KEY, PERSONALIZED_ADS_KEY).
 */
data class MainData(
    val isPrivacyPolicyAccepted: Boolean,
    val isPersonalizationAds: Boolean,
)

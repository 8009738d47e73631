package app.privacy

/**
 * One-shot effects of the privacy-policy view model on its screen.
 */
sealed class PrivacyPolicyEffect {
    /** Lay the screen out again for the changed state. */
    object Layout : PrivacyPolicyEffect()

    /** Show the consent form. */
    object ShowForm : PrivacyPolicyEffect()

    /** The choice is kept: ask for consent and go on. */
    object LoadConsent : PrivacyPolicyEffect()

    /** Scroll the policy text back to its top. */
    object ScrollTop : PrivacyPolicyEffect()
}

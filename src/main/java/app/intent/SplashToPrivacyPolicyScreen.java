/*
 * A UiEvent with no fields of its own, sent as a shared instance; equals checks the class alone
 * and ignores openSaleReward, and hashCode is a single constant that fits that rule.
 */
package app.intent;

public final class SplashToPrivacyPolicyScreen extends UiEvent {
    /**
     * Shared instance; its openSaleReward flag is common across all uses.
     */
    public static final SplashToPrivacyPolicyScreen INSTANCE = new SplashToPrivacyPolicyScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SplashToPrivacyPolicyScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 901738002;
    }

    @Override
    public final String toString() {
        return "SplashToPrivacyPolicyScreen";
    }
}

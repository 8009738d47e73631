/*
 * A UiEvent with no fields of its own, exposed as a singleton; any ResetPrivacyPolicy equals any
 * other regardless of openSaleReward, and hashCode returns one constant to match.
 */
package app.intent;

public final class ResetPrivacyPolicy extends UiEvent {
    /**
     * Shared instance; its inherited openSaleReward flag is shared across all uses.
     */
    public static final ResetPrivacyPolicy INSTANCE = new ResetPrivacyPolicy();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResetPrivacyPolicy)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1421029693;
    }

    @Override
    public final String toString() {
        return "ResetPrivacyPolicy";
    }
}

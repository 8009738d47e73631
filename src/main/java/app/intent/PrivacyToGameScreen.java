/*
 * A UiEvent with no data, used through INSTANCE; equality is decided by instanceof alone, so
 * separately built objects still compare equal, and the constant hash keeps hashing consistent
 * with that.
 */
package app.intent;

public final class PrivacyToGameScreen extends UiEvent {
    /**
     * Shared stateless instance, and its openSaleReward flag is shared too.
     */
    public static final PrivacyToGameScreen INSTANCE = new PrivacyToGameScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivacyToGameScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1344894385;
    }

    @Override
    public final String toString() {
        return "PrivacyToGameScreen";
    }
}

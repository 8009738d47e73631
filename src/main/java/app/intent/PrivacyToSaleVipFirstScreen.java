package app.intent;

public final class PrivacyToSaleVipFirstScreen extends UiEvent {
    /**
     * A single shared instance whose inherited openSaleReward flag is shared by every use.
     */
    public static final PrivacyToSaleVipFirstScreen INSTANCE = new PrivacyToSaleVipFirstScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivacyToSaleVipFirstScreen)) return false;
        // Type alone decides equality here.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches the type-only equality.
        return -241022633;
    }

    @Override
    public final String toString() {
        return "PrivacyToSaleVipFirstScreen";
    }
}

/*
 * A stateless UiEvent used through INSTANCE; equals tests only the class, so the inherited
 * openSaleReward flag has no effect on it, and hashCode returns a constant.
 */
package app.intent;

public final class StopNavigation extends UiEvent {
    /**
     * Shared instance with one common openSaleReward flag.
     */
    public static final StopNavigation INSTANCE = new StopNavigation();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StopNavigation)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -291785688;
    }

    @Override
    public final String toString() {
        return "StopNavigation";
    }
}

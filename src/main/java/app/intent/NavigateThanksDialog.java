/*
 * A UiEvent with no data of its own, used through INSTANCE; equals accepts any object of this
 * class, and the constant hashCode keeps equal instances in the same hash bucket, as the contract
 * requires.
 */
package app.intent;

public final class NavigateThanksDialog extends UiEvent {
    /**
     * Shared instance; its openSaleReward flag is shared across all uses.
     */
    public static final NavigateThanksDialog INSTANCE = new NavigateThanksDialog();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateThanksDialog)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -2048106380;
    }

    @Override
    public final String toString() {
        return "NavigateThanksDialog";
    }
}

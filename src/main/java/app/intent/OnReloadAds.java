/*
 * A UiEvent with no data, reached through its shared instance; comparisons depend only on the
 * runtime class and never on the inherited openSaleReward flag.
 */
package app.intent;

public final class OnReloadAds extends UiEvent {
    /**
     * Shared instance whose openSaleReward flag is common to every use.
     */
    public static final OnReloadAds INSTANCE = new OnReloadAds();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnReloadAds)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -195858938;
    }

    @Override
    public final String toString() {
        return "OnReloadAds";
    }
}

/*
 * A stateless UiEvent singleton; any two instances are equal because only the class is checked,
 * and the fixed hash keeps that consistent.
 */
package app.intent;

public final class OnShowSaleReward extends UiEvent {
    /**
     * Every holder of this reference reads and writes the same inherited openSaleReward value.
     */
    public static final OnShowSaleReward INSTANCE = new OnShowSaleReward();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnShowSaleReward)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1323171044;
    }

    @Override
    public final String toString() {
        return "OnShowSaleReward";
    }
}

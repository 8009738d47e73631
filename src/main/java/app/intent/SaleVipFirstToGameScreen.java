/*
 * A stateless UiEvent reached through its shared instance; equals compares the class only, null
 * and other types return false, and the fixed hash agrees with that rule.
 */
package app.intent;

public final class SaleVipFirstToGameScreen extends UiEvent {
    /**
     * Shared instance; its openSaleReward flag is common to all uses.
     */
    public static final SaleVipFirstToGameScreen INSTANCE = new SaleVipFirstToGameScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SaleVipFirstToGameScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1692417819;
    }

    @Override
    public final String toString() {
        return "SaleVipFirstToGameScreen";
    }
}

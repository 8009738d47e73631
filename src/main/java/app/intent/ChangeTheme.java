/*
 * A UI event with no data of its own, used through its shared instance; every ChangeTheme equals
 * every other, whatever its openSaleReward flag holds.
 */
package app.intent;

public final class ChangeTheme extends UiEvent {
    /**
     * Shared instance; its openSaleReward flag is common to every use.
     */
    public static final ChangeTheme INSTANCE = new ChangeTheme();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangeTheme)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equality that checks only the type.
        return 2089485511;
    }

    @Override
    public final String toString() {
        return "ChangeTheme";
    }
}

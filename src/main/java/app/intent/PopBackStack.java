/*
 * A UiEvent singleton with no data; equals ignores openSaleReward and checks only the class, with
 * a constant hashCode to match.
 */
package app.intent;

public final class PopBackStack extends UiEvent {
    /**
     * Every holder of this reference sees the same openSaleReward value.
     */
    public static final PopBackStack INSTANCE = new PopBackStack();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopBackStack)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1397681278;
    }

    @Override
    public final String toString() {
        return "PopBackStack";
    }
}

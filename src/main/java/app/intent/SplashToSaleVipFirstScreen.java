/*
 * A UiEvent singleton with no data; because equality checks only the class, separately built
 * objects are equal too, and the constant hash code matches that rule for use in sets and maps.
 */
package app.intent;

public final class SplashToSaleVipFirstScreen extends UiEvent {
    /**
     * Shared instance whose inherited openSaleReward flag is shared by all users.
     */
    public static final SplashToSaleVipFirstScreen INSTANCE = new SplashToSaleVipFirstScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SplashToSaleVipFirstScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1182791846;
    }

    @Override
    public final String toString() {
        return "SplashToSaleVipFirstScreen";
    }
}

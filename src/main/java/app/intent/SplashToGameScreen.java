/*
 * A stateless UiEvent exposed through INSTANCE; any two objects of this class compare equal, null
 * and other types do not, and hashCode returns a constant.
 */
package app.intent;

public final class SplashToGameScreen extends UiEvent {
    /**
     * Single shared instance that carries one common openSaleReward flag.
     */
    public static final SplashToGameScreen INSTANCE = new SplashToGameScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SplashToGameScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 652737362;
    }

    @Override
    public final String toString() {
        return "SplashToGameScreen";
    }
}

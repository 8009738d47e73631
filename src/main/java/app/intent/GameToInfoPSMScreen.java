/*
 * A UiEvent with no fields of its own, sent as the shared instance; equals checks only the type,
 * so the openSaleReward flag never changes the result.
 */
package app.intent;

public final class GameToInfoPSMScreen extends UiEvent {
    /**
     * Shared instance that carries one common openSaleReward flag.
     */
    public static final GameToInfoPSMScreen INSTANCE = new GameToInfoPSMScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Null fails the instanceof test, so equals(null) returns false.
        if (!(other instanceof GameToInfoPSMScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1498111113;
    }

    @Override
    public final String toString() {
        return "GameToInfoPSMScreen";
    }
}

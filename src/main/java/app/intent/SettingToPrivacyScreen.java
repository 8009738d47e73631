/*
 * A UiEvent with no data of its own, sent as the shared instance; equals tests only the class, so
 * its openSaleReward value never changes the outcome, and hashCode is a fixed constant.
 */
package app.intent;

public final class SettingToPrivacyScreen extends UiEvent {
    /**
     * Shared stateless instance that also shares its openSaleReward flag.
     */
    public static final SettingToPrivacyScreen INSTANCE = new SettingToPrivacyScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingToPrivacyScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1187128997;
    }

    @Override
    public final String toString() {
        return "SettingToPrivacyScreen";
    }
}

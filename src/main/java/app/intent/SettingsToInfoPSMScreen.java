/*
 * A UiEvent singleton with no data; two objects of this class always compare equal, and the
 * constant hash code keeps hash-based lookups consistent with that.
 */
package app.intent;

public final class SettingsToInfoPSMScreen extends UiEvent {
    /**
     * Shared instance; its openSaleReward flag is common to every sender.
     */
    public static final SettingsToInfoPSMScreen INSTANCE = new SettingsToInfoPSMScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsToInfoPSMScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -636334792;
    }

    @Override
    public final String toString() {
        return "SettingsToInfoPSMScreen";
    }
}

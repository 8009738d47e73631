/*
 * A stateless UiEvent used through INSTANCE; equality depends on instanceof alone and ignores the
 * inherited flag, and toString returns just the class name.
 */
package app.intent;

public final class SettingsToRateDialog extends UiEvent {
    /**
     * Single shared instance, including one shared openSaleReward flag.
     */
    public static final SettingsToRateDialog INSTANCE = new SettingsToRateDialog();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsToRateDialog)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 333713880;
    }

    @Override
    public final String toString() {
        return "SettingsToRateDialog";
    }
}

/*
 * A SharedFlowState with no fields, used as a shared instance; equals checks the class only and
 * hashCode returns a constant that fits that rule.
 */
package app.intent;

public final class UpdateSettings extends SharedFlowState {
    public static final UpdateSettings INSTANCE = new UpdateSettings();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSettings)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -594400879;
    }

    @Override
    public final String toString() {
        return "UpdateSettings";
    }
}

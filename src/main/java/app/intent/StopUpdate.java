/*
 * A SharedFlowState singleton with no data; any instance equals any other, with one constant hash
 * code to match.
 */
package app.intent;

public final class StopUpdate extends SharedFlowState {
    public static final StopUpdate INSTANCE = new StopUpdate();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StopUpdate)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 57071472;
    }

    @Override
    public final String toString() {
        return "StopUpdate";
    }
}

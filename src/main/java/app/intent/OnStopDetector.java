/*
 * A DetectorEvent with no fields, used as a singleton; equality is by class and the hash is a
 * constant, so all instances behave as one value.
 */
package app.intent;

public final class OnStopDetector implements DetectorEvent {
    public static final OnStopDetector INSTANCE = new OnStopDetector();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnStopDetector)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1638300772;
    }

    @Override
    public final String toString() {
        return "OnStopDetector";
    }
}

/*
 * A DetectorEvent with no state, exposed as a shared instance; equals matches by class alone, and
 * hashCode returns a constant that fits that rule.
 */
package app.intent;

public final class OnInitDetector implements DetectorEvent {
    public static final OnInitDetector INSTANCE = new OnInitDetector();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnInitDetector)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 783477618;
    }

    @Override
    public final String toString() {
        return "OnInitDetector";
    }
}

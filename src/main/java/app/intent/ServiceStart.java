/*
 * A GameEffect with no fields, exposed through INSTANCE; equals checks the class alone and
 * hashCode returns a constant that fits that rule.
 */
package app.intent;

public final class ServiceStart extends GameEffect {
    public static final ServiceStart INSTANCE = new ServiceStart();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceStart)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1880561044;
    }

    @Override
    public final String toString() {
        return "ServiceStart";
    }
}
